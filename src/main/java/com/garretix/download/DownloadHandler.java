/*
 * Bound to the looper of the thread that constructs the service. It turns the message codes sent
 * by DownloadTask and DownloadProgressListener into toasts, callbacks and taskQueue cleanup. Each
 * callback loop sits in one try, so an exception from one callback stops the rest from being
 * notified.
 */
package com.garretix.download;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.widget.Toast;

import com.garretix.remote.DownloadCallback;
import com.garretix.util.DeviceInfo;

import java.util.Iterator;
import java.util.Map.Entry;

class DownloadHandler extends Handler {
	final DownloadFileService service;
	
	DownloadHandler(DownloadFileService service){
		this.service = service;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			if (!DeviceInfo.isNetworkAvailable(service)) {
				Toast.makeText(service, "网络不可用！", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(service, "当前软件为最新版本！", Toast.LENGTH_LONG).show();
			}
			// arg1 holds the softId parsed as an int, so the key is rebuilt with String.valueOf.
			// For example, softId "42" gives key "42", but "042" would also give "42" and remove
			// nothing.
			service.taskQueue.remove(String.valueOf(msg.arg1));
			break;
		case 1:
			// arg2 is the percentage, and obj is the two-element array of bytes added since the
			// last report and bytes received so far.
			Integer progress = Integer.valueOf(msg.arg2);
			long[] progressBuffer = (long[]) msg.obj;
			try {
				if (service.callbacks != null && service.callbacks.size() > 0) {
					for (Iterator<Entry<String, DownloadCallback>> it = service.callbacks.entrySet().iterator(); it.hasNext();) {
						Entry<String, DownloadCallback> entry = it.next();
						DownloadCallback callback = entry.getValue();
						callback.onProgress(progress, progressBuffer);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			Toast.makeText(service, "无法下载，请检查SD卡是否可用！", Toast.LENGTH_LONG).show();
			// Removes the entry of the task named in taskInfo, not one taken from the message.
			service.taskQueue.remove(service.taskInfo.get("softId"));
			break;
		case 6:
			service.downloadActive = true;
			try {
				if (service.callbacks != null && service.callbacks.size() > 0) {
					for (Iterator<Entry<String, DownloadCallback>> it = service.callbacks.entrySet().iterator(); it.hasNext();) {
						Entry<String, DownloadCallback> entry = it.next();
						DownloadCallback callback = entry.getValue();
						callback.onStatus(6);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:
			try {
				service.downloadActive = false;
				
				int status_7 = (Integer)msg.obj;
				if (service.callbacks != null && service.callbacks.size() > 0) {
					for (Iterator<Entry<String, DownloadCallback>> it = service.callbacks.entrySet().iterator(); it.hasNext();) {
						Entry<String, DownloadCallback> entry = it.next();
						DownloadCallback callback = entry.getValue();
						// obj is the final percentage. Exactly 100 maps to status 7, and anything
						// else, such as 0 after a failed download, maps to status 9.
						if (status_7 == 100) {
							callback.onStatus(7);
						} else {
							callback.onStatus(9);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Kept in its own try so the entry is removed even if notifying callbacks failed.
			try {
				service.taskQueue.remove(service.taskInfo.get("softId"));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			break;
		case 8:
			try {
				service.downloadActive = false;
				if (service.callbacks != null && service.callbacks.size() > 0) {
					for (Iterator<Entry<String, DownloadCallback>> it = service.callbacks.entrySet().iterator(); it.hasNext();) {
						Entry<String, DownloadCallback> entry = it.next();
						DownloadCallback callback = entry.getValue();
						callback.onStatus(8);
					}
				}
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
