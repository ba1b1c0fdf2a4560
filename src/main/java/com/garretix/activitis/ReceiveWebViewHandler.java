/*
 * Handler for the web screen: every message first dismisses the loading dialog, then a token reply
 * reloads the page with an auth header, a refresh code calls the page's refreshWeb() script, and
 * other codes toast msg.obj.
 */
package com.garretix.activitis;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

class ReceiveWebViewHandler extends Handler{
	final ReceiveWebViewActivity activity;
	ReceiveWebViewHandler(ReceiveWebViewActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Dismissed before the switch, so each reply, whatever its code, ends the spinner shown by
		// a reload or request.
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch(msg.what){
			case 289:{
				@SuppressWarnings("unchecked")
				HashMap<String,String> tokenMap = (HashMap<String, String>) msg.obj;
				// Token and uid are stored first, and the header then reads the token back from
				// storage.
				String newToken = tokenMap.get("token");
				String uid = tokenMap.get("uid");
				UserPrefs.setUid(activity, uid);
				UserPrefs.setToken(activity, newToken);
				Map<String,String> extraHeaders = new HashMap<String,String>();  
				extraHeaders.put("Tp-Authorize", UserPrefs.getToken(activity));  
				activity.webView.loadUrl(activity.url,extraHeaders);
				break;
			}
			case 290:{
				//刷新页面
				activity.webView.loadUrl("javascript:refreshWeb()");
				break;
			}
			case 14:{
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
			// Like code 14, it calls toString on msg.obj, so senders of any other code must post a
			// non-null object.
			default:{
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
}
