/*
 * Fetches a user's forum profile from Forum/Describe/infoDescribe on a worker thread and reports
 * to the Handler given to onPrepared. Code "0" turns the data into a UserSignatureInfo sent under
 * what. 100004 and 100005 keep the message in payload and call startRequest. 300010 sends 25,
 * other codes send 1, bad JSON sends 20 with a fixed text, and a null reply sends 0. onComplete
 * re-runs onPrepared with the stored handler, params, what and method.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.UserSignatureInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a user's forum profile and deserializes the data field into a UserSignatureInfo.
 */
public class ForumDescribeRequest extends ApiRequest implements RequestCallback {
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private Handler handler;
	private int what;
	private String method;

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.handler = handler;
		this.what = what;
		this.method = method;
		// The caller's list object is kept, so later addParam calls append to it.
		this.params = params;
		RequestRunnable runnable = new RequestRunnable("Forum/Describe/infoDescribe", this.params, this, method);
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String resCode = json.getString("code");
				if ("0".equals(resCode)) {
					String data = json.getString("data");
					// Gson maps the data object's fields onto UserSignatureInfo by name; fields
					// missing from the data keep their defaults.
					UserSignatureInfo signatureInfo = new Gson().fromJson(data.toString(), UserSignatureInfo.class);
					Message msg = handler.obtainMessage(what);
					msg.obj = signatureInfo;
					handler.sendMessage(msg);
				} else if ("100004".equals(resCode)) {
					// Kept for onFailure, which hands it to dispatchMessage.
					payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(resCode)) {
					payload = json.getString("msg");
					startRequest(100005);
				} else if ("300010".equals(resCode)) {
					// Code 300010 gets its own what, 25, carrying the message.
					Message msg = handler.obtainMessage(25);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				} else {
					// Unlike AttentionFriendRequest, no arg1 is set, so the receiver only gets the
					// message.
					Message msg = handler.obtainMessage(1);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				Message msg = handler.obtainMessage(20);
				// obj holds a fixed "json parse error" text rather than the server message.
				msg.obj = "json解析异常";
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String message) {
		// Needs onPrepared to have run first; the message argument is not used.
		onPrepared(handler, params, what, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(param);
	}

	@Override
	public void onFailure(String message) {
		dispatchMessage(handler, message, payload);
	}
}
