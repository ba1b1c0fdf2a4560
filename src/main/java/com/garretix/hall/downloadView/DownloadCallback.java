/*
 * Callback that reports an integer download event with its game id and package name.
 */
package com.garretix.hall.downloadView;

public interface DownloadCallback {

	public void onDownloadEvent(int event, String gameId, String packageName);
	
}
