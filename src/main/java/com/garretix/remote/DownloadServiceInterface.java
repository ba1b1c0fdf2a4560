/*
 * Operations a download service exposes through Binder: registering and unregistering callbacks
 * per soft id, adding, starting, pausing and cancelling tasks, and querying the running task ids,
 * a task's progress, whether a task exists or runs, and whether any download is active.
 */
package com.garretix.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface DownloadServiceInterface extends IInterface {
	public String getSoftId() throws RemoteException;
	public void registerCallback(String softId, DownloadCallback cb) throws RemoteException;
	public void addTask(String softId, String url, long savePath) throws RemoteException;
	public boolean pauseTask(String softId) throws RemoteException;
	public boolean startDownload(String softId, String url) throws RemoteException;
	public void cancelTask(String softId) throws RemoteException;
	public void unregisterCallback(String softId, DownloadCallback cb) throws RemoteException;
	public String[] getRunningTaskIds() throws RemoteException;
	public long getTaskProgress(String softId) throws RemoteException;
	public boolean isDownloadActive() throws RemoteException;
	public boolean hasTask(String softId) throws RemoteException;
	public boolean isTaskRunning(String softId) throws RemoteException;
}
