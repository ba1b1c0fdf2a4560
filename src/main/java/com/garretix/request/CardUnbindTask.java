/*
 * Sends a card unbind request on a background thread and reports to a Handler whether it
 * succeeded. The constructor fixes the message type and URL. onPrepared stores the handler, token
 * and params, then starts a RequestRunnable with this object as its callback. On code "0" the
 * reply carries a fixed success text rather than server data. Other codes map to what values 25,
 * 1, 20 or 0, or to startRequest for 100004 and 100005.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.RequestRunnable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CardUnbindTask extends com.garretix.network.ApiRequest implements com.garretix.network.RequestCallback {
	CardUnbindTask self = this;
	private String url;
	private int messageType;
	Handler replyHandler;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String token;
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String token) {
		this.replyHandler = handler;
		this.token = token;
		this.params = params;
		RequestRunnable h = new RequestRunnable(this.url, this.params, this, token);
		new Thread(h).start();
	}
	
	public CardUnbindTask ( String url , int messageType){
		this.messageType = messageType;
		this.url = url;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String code = json.getString("code");
				// Only the code decides success; the body's data, if any, is never read.
				if ("0".equals(code)) {
					Message message = replyHandler
							.obtainMessage(messageType);
					message.obj ="解除成功";
					replyHandler.sendMessage(message);
				}else if("100004".equals(code)){
					 // startRequest receives the code itself, and payload keeps the server msg for
					 // onFailure.
					 this.payload = json.getString("msg");
					 startRequest(100004);
				}
				else if("100005".equals(code)){
					this.payload = json.getString("msg");
					 startRequest(100005);
				}else if("300010".equals(code)){
					Message message = replyHandler.obtainMessage(25);
					message.obj = json.getString("msg");
					replyHandler.sendMessage(message);
				}
				else{
					// Unknown codes send what 1 with arg1 set to messageType, so the handler can
					// tell this request apart from others.
					Message message = replyHandler.obtainMessage(1);
					message.obj = json.getString("msg");
					message.arg1=messageType;
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				Message message = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}
	@Override
	public void onComplete(String generalToken) {
		onPrepared(this.replyHandler, this.params, this.messageType, this.token);
	}
	@Override
	public void addParam(BasicNameValuePair nameValuePair) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(nameValuePair);
	}
	@Override
	public void onFailure(String msg) {
		dispatchMessage(replyHandler, msg,this.payload);
	}
}
