/*
 * Sends a save-channel request to Forum/Channel/saveChannel on a new thread and reports the reply
 * to the caller's Handler. onPrepared keeps the Handler, params, success what and tag in fields.
 * onResult uses those fields to route the reply, and onComplete uses them to send the request
 * again. On code "0" the server's msg text, not any data, is posted under the success what. Codes
 * 100004 and 100005 store msg in payload and call startRequest, and other codes post what 1.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSaveHandler extends ApiRequest implements RequestCallback {

	@Override
	public void onPrepared(Handler hand, List<NameValuePair> params,
			int successWhat, String requestUrl) {
		replyHandler = hand;
		this.successWhat = successWhat;
		this.tag = requestUrl;
		this.params = params;
		RequestRunnable run = new RequestRunnable("Forum/Channel/saveChannel",
				params, this, tag);
		Thread t = new Thread(run);
		t.start();

	}

	private Handler replyHandler;
	private String tag;
	private int successWhat;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			try {
				JSONObject jo = new JSONObject(obj.toString());
				String code = jo.getString("code");
				// Success delivers only the msg string, so a reply without msg ends in the
				// JSONException branch even when code is "0".
				if ("0".equals(code)) {
					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = jo.getString("msg");
					replyHandler.sendMessage(msg);
				} else {
					if ("100004".equals(code)) {
						this.payload = jo.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						this.payload = jo.getString("msg");
						startRequest(100005);
					}  
					else if("300010".equals(code)){
						Message msg = replyHandler.obtainMessage(1);
						msg.obj = jo.getString("msg");
						replyHandler.sendMessage(msg);
					}
					else {
						Message msg = replyHandler.obtainMessage(1);
						msg.obj = jo.getString("msg");
						msg.arg1 = successWhat;
						replyHandler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				// Parse failures post what 20 with the success what in arg1 and no obj.
				e.printStackTrace();
				Message msg = replyHandler.obtainMessage(20);
				msg.arg1 = successWhat;
				replyHandler.sendMessage(msg);
			}
		} else {
			Message msg = replyHandler.obtainMessage(0);
			msg.arg1 = successWhat;
			replyHandler.sendMessage(msg);
		}
	}

	/**
	 * Repeats the request with the stored values, on a fresh thread started by onPrepared.
	 */
	@Override
	public void onComplete(String response) {
		onPrepared(replyHandler, params, successWhat, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(param);
	}

	@Override
	public void onFailure(String error) {
		dispatchMessage(replyHandler, error, payload);
	}
}
