package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.UserSiginInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Daily sign-in from the pairs given to addParam; success sends the UserSiginInfo under the
 * constructor's messageType.
 */
public class UserSigninRequest extends ApiRequest implements RequestCallback {
	private Handler handler;
	private String method;
	private List<NameValuePair> defaultParams = new ArrayList<NameValuePair>();
	private int messageType;
	private String path;

	public UserSigninRequest(String path, int messageType) {
		this.messageType = messageType;
		this.path = path;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String method) {
		this.handler = handler;
		this.method = method;
		RequestRunnable rr = new RequestRunnable(path, defaultParams, this,
				method);
		Thread thread = new Thread(rr);
		thread.start();
	}

	@Override
	public void onResult(Object payload) {
		JSONObject job;
		Message msg;
		if (null != payload) {
			try {
				job = new JSONObject(payload.toString());
				String resultCode = job.getString("code");
				if ("0".equals(resultCode)) {
					msg = handler.obtainMessage(messageType);
					msg.obj = new Gson().fromJson(job.getString("data"), UserSiginInfo.class);
					handler.sendMessage(msg);
				} else if ("100004".equals(resultCode)) {
					this.payload = job.getString("msg");
					this.startRequest(Integer.parseInt("100004"));
				} else if ("100005".equals(resultCode)) {
					this.payload = job.getString("msg");
					this.startRequest(Integer.parseInt("100005"));
				} else {
					msg = handler.obtainMessage(1);
					msg.obj = job.getString("msg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String type) {
		onPrepared(handler, null, messageType, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		defaultParams.add(param);
	}

	@Override
	public void onFailure(String failure) {
		dispatchMessage(handler, failure, payload);
	}

}
