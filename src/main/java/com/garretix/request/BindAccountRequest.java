/*
 * Sends an account-binding request on a background thread and reports the JSON reply to a caller's
 * Handler. onPrepared saves the handler, tag and parameters, then starts a RequestRunnable with
 * this object as its callback. onResult turns the reply's "code" into a Handler message. Codes
 * 100004 and 100005 store the server's msg and call startRequest. onComplete sends the same
 * request again from the saved fields, and onFailure passes the saved msg to dispatchMessage.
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

public class BindAccountRequest extends ApiRequest implements RequestCallback {
	Handler handler;
	BindAccountRequest self = this;
	private String url;
	private int what;
	private String tag;

	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	/**
	 * The what given here is the only one used in replies, because onPrepared does not store its
	 * own what_ argument.
	 */
	public BindAccountRequest(String url_, int what_) {
		this.what = what_;
		this.url = url_;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params_, int what_, String tag_){
		// These fields are what onComplete sends again, so onPrepared must run before onComplete
		// or onFailure can use a handler.
		this.handler = handler;
		this.tag = tag_;
		this.params = params_;
		RequestRunnable requestRunnable = new RequestRunnable(url, params, this, tag_);
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}

	@Override
	public void onResult(Object result) {
		if (result!=null) {
			try {
				JSONObject jsonObject=new JSONObject(result.toString());
				String code=jsonObject.getString("code");
				// A successful bind sends a fixed success text rather than the server's msg.
				if("0".equals(code)){
					Message message=handler.obtainMessage(what);
					message.obj="绑定成功";
					handler.sendMessage(message);
				}else if("100004".equals(code)){
					payload = jsonObject.getString("msg");
					startRequest(100004);
				}else if("100005".equals(code)){
					payload = jsonObject.getString("msg");
					startRequest(100005);
				}else if("300010".equals(code)){
					Message message = handler.obtainMessage(25);
					message.obj = jsonObject.getString("msg");
					handler.sendMessage(message);
				}else{
					Message message=handler.obtainMessage(1);
					message.obj=jsonObject.getString("msg");
					message.arg1 = what;
					handler.sendMessage(message);
				}
			} catch (JSONException e) {
				Message message=handler.obtainMessage(20);
				handler.sendMessage(message);
			}
		}else {
			Message message=handler.obtainMessage(0);
			handler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String result) {
		onPrepared(handler, params, what, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// onPrepared replaces this list with its own argument, so values added here reach the
		// server only when that same list is passed in or when onComplete sends the request again.
		if(params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String err) {
		dispatchMessage(handler, err, payload);
	}
}
