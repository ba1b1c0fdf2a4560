package com.garretix.hall.downloadView;

/**
 * Receives progress updates for one game download.
 */
public interface ProgressListener {
	
	/**
	 * 进度变化
	 * @param progress 当前进度
	 */
	public void onProgress(int progress);
	
}
