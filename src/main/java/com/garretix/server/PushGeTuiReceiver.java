package com.garretix.server;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garretix.request.PreferenceStore;
import com.garretix.util.UserPrefs;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推广播
 * 
 */
public class PushGeTuiReceiver extends BroadcastReceiver {

	public static ArrayList<PushMessageListener> listeners = new ArrayList<PushMessageListener>();
	
	@SuppressLint("HandlerLeak")
	private Context context;
	private String userId;
	private String clientId;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		userId = UserPrefs.getUid(context);
		this.context = context;	
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

	     switch (bundle.getInt("action")) {
	        case 10001:
	            handlePayload(context, bundle);
	            break;
	        case 10002:
	        	clientId = bundle.getString("clientid");
	        	PreferenceStore.getInstance().setGetuiClientId(this.context, clientId);
	        	break;
	        default:
	            break;
	    }
		
	}
	
	private void handlePayload(Context context, Bundle bundle) {
		byte[] payload = bundle.getByteArray("payload");
		String taskId = bundle.getString("taskid");
		String messageId = bundle.getString("messageid");
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
		System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
		if(payload == null)
			return;
		String data = new String(payload);
		if("0".equals(userId) || userId == null)
			return;
		int count = 0;
		if(listeners.size() > 0){
			try {
				JSONObject json = new JSONObject(data);
				json.optString("msg");
				String num = json.optString("num");
				count = Integer.parseInt(num);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			PreferenceStore.getInstance().setNewMessageCount(context, UserPrefs.getUid(context), count);
			for(int i = 0; i < listeners.size(); i++){
				listeners.get(i).onNewMessage(data, count);
			}
		}
	}

}
