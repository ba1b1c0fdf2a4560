/*
 * Client-side connection to the download service. When bound, it wraps the binder in the remote
 * interface, creates a ServiceCallback that posts to the given handler, and registers it under the
 * given softId. Disconnection drops the proxy, callback, context and handler.
 */
package com.garretix.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.garretix.remote.DownloadServiceInterface;
import com.garretix.remote.DownloadServiceStub;
import com.garretix.util.LogUtils;

public class DownloadServiceConnection implements ServiceConnection {
	private Context context;
	private Handler handler;
	private String softId;
	private ServiceCallback downloadTask;
	private DownloadServiceInterface service;
	private static String TAG = "CPServiceConnection";

	public DownloadServiceConnection(final Context context, final Handler handler, final String softId) {
		this.context = context;
		this.handler = handler;
		this.softId = softId;
	}

	/**
	 * Needs the connection to be established, since it uses the proxy and callback set in
	 * onServiceConnected.
	 */
	public void registerTask() {
		try {
			this.service.registerCallback(softId, downloadTask);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void onTaskRemoved(String taskId){}

	/**
	 * Null before connection and after disconnection.
	 */
	public DownloadServiceInterface getService() {
		return service;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		this.service = DownloadServiceStub.asInterface(binder);
		
		this.downloadTask = new ServiceCallback(this.handler, this.context);
		// The callback gets the proxy before it is registered, because its onProgress queries the
		// service for the current softId.
		this.downloadTask.setService(this.service);
		this.registerTask();
		
		LogUtils.log(TAG, "downloadFileService is onServiceConnected!" , false);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtils.log(TAG, "downloadFileService is onServiceDisconnected!" , false);
		
		downloadTask = null;
		service = null;
		context = null;
		handler =null;
	}

}
