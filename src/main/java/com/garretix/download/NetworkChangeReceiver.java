/*
 * Receives connectivity changes for the service and tells every registered callback whether the
 * network came back or went away.
 */
package com.garretix.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garretix.remote.DownloadCallback;
import com.garretix.util.DeviceInfo;

import java.util.Iterator;
import java.util.Map.Entry;

public class NetworkChangeReceiver extends BroadcastReceiver {
	final DownloadFileService service;
	
	public NetworkChangeReceiver(DownloadFileService service){
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (DeviceInfo.isNetworkAvailable(context)) {
			try {
				// The restored notice uses the current id from taskInfo and is skipped when none
				// is set.
				String s = service.binder.getSoftId();
				if (s != null) {
					if (service.callbacks != null && service.callbacks.size() > 0) {
						// An exception from one callback ends the loop, leaving later callbacks
						// unnotified.
						for (Iterator<Entry<String, DownloadCallback>> it = service.callbacks.entrySet().iterator(); it.hasNext();) {
							Entry<String, DownloadCallback> entry = it.next();
							DownloadCallback callback = entry.getValue();
							callback.onNetworkRestored(s);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("mark", "有可用网络");
		} else {
			try {
				if (service.callbacks != null && service.callbacks.size() > 0) {
					for (Iterator<Entry<String, DownloadCallback>> it = service.callbacks.entrySet().iterator(); it.hasNext();) {
						Entry<String, DownloadCallback> entry = it.next();
						DownloadCallback callback = entry.getValue();
						// The lost notice uses the service's softId field instead of taskInfo, and
						// is sent even if that field is null.
						callback.onNetworkLost(service.softId);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("mark", "没有可用网络");
		}

	}

}
