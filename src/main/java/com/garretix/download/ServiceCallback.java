/*
 * Client-side receiver for service notifications that turns each one into a message on the client
 * handler. Code 303 carries a status, 301 progress, 298 a cancelled id, 299 a restored-network id
 * and 300 a lost-network id. Progress also updates stats and, at 100, starts a version check on a
 * new thread.
 */
package com.garretix.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.garretix.remote.DownloadCallbackStub;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.util.UserPrefs;

/**
 * Receive notification of the DownloadService execution.
 * 
 */
public class ServiceCallback extends DownloadCallbackStub {
	Context context;
	private DownloadServiceInterface serviceProxy;
	private Handler handler;
	String softId = null;

	/**
	 * Create a new download callback listener.
	 * 
	 * @param handler
	 *            This handler will accept messages from the DownloadService
	 *            object.
	 */
	public ServiceCallback(final Handler handler, final Context context) {
		this.handler = handler;
		this.context = context;
	}

	/** {@inheritDoc} */
	@Override
	public void onStatus(int status) {
		Message msg = handler.obtainMessage(303);
		msg.obj = status;
		handler.sendMessage(msg);
	}

	/** {@inheritDoc} */
	@Override
	public void onProgress(long status,long[] extra){
		try {
			// Needs setService first. If the remote call fails, the id from the previous progress
			// call is kept.
			softId = serviceProxy.getSoftId();
		} catch (RemoteException e2) {
			e2.printStackTrace();
		}
		
		if(softId != null){
			Message msg = handler.obtainMessage(301);
			// parseInt requires a numeric id.
			msg.arg1 = Integer.parseInt(softId);
			msg.arg2 = (int)status;
			msg.obj = extra;
			handler.sendMessage(msg);
			
			// 上报数据
			StatsReporter.getInstance(context).updateProcess((int)status, softId);
		}

		// 版本检测
		if(status == 100 && !"0".equals(UserPrefs.getUid(context))){

			new Thread(new VersionChecker(this)).start();
		}

		
	}
	
	public void setService(final DownloadServiceInterface service){
		this.serviceProxy = service;
	}

	/**
	 * Informs the listener that a task was cancelled.
	 * 
	 * @param softId
	 *            Id of the task.
	 */
	@Override
	public void onTaskCancelled(String softId) {
		final Message msg = handler.obtainMessage(298);
		msg.obj = softId;
		handler.sendMessage(msg);
	}
	
	@Override
	public void onNetworkRestored(String softId) {
		final Message msg = handler.obtainMessage(299);
		msg.obj = softId;
		handler.sendMessage(msg);
	}
	
	@Override
	public void onNetworkLost(String softId) {
		final Message msg = handler.obtainMessage(300);
		msg.obj = softId;
		handler.sendMessage(msg);
	}
}
