/*
 * Listener interface with one completion and one error notification.
 */
package com.garretix.download;

public interface DownloadListener2 {
	public abstract void onComplete();
	public abstract void onError();
}
