/*
 * Receives a download's start, progress in bytes, finish and final byte count.
 */
package com.garretix.download;

public interface DownloadStateListener {
	public void onStart();
	public void onProgress(long current);
	public void onFinish();
	public void onResult(long percent);
}
