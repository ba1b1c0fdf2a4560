/*
 * Callbacks a download service calls to report status, progress, and per-task cancel and network
 * events to a client.
 */
package com.garretix.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface DownloadCallback extends IInterface {
	public void onStatus(int status) throws RemoteException;
	public void onProgress(long status, long[] extra) throws RemoteException;
	public void onTaskCancelled(String softId);
	public void onNetworkRestored(String softId);
	public void onNetworkLost(String softId);
}
