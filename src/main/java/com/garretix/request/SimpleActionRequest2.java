/*
 * Sends an action whose reply carries only a result code, and on code 0 posts a fixed success text
 * under the constructor's message type. The request parameters come from addParam, not from
 * onPrepared, whose params argument is only stored for onComplete to pass back. Other codes post
 * what 21 with the server msg, a null or unparsable reply posts what 0, and 100004 or 100005 go to
 * the inherited startRequest with the msg kept in payload.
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

public class SimpleActionRequest2 extends ApiRequest implements RequestCallback {
	private Handler replyHandler;
	private List<NameValuePair> params;
	private String method;
	/**
	 * The list actually sent, filled only through addParam.
	 */
	private List<NameValuePair> defaultParams = new ArrayList<NameValuePair>();
	private int messageType;
	private String path;

	public SimpleActionRequest2(String path, int messageType) {
		this.messageType = messageType;
		this.path = path;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String method) {
		// The messageType argument is not stored, so replies always use the value given to the
		// constructor.
		this.replyHandler = handler;
		this.params = params;
		this.method = method;
		// Sends defaultParams, so parameters must be added with addParam before this runs.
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
				String submitResultCode = job.getString("code");
				if (submitResultCode.equals("0")) {
					msg = replyHandler.obtainMessage(messageType);
					msg.obj = "成功";
					replyHandler.sendMessage(msg);
				} else if ("100004".equals(submitResultCode)){
					this.payload = job.getString("msg");
					this.startRequest(100004);
				} else if ("100005".equals(submitResultCode)){
					this.payload = job.getString("msg");
					this.startRequest(100005);
				} else {
					msg = replyHandler.obtainMessage(21);
					msg.obj = job.getString("msg");
					replyHandler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg = replyHandler.obtainMessage(0);
				replyHandler.sendMessage(msg);
			}
		} else {
			msg = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String type) {
		// The replay sends the same defaultParams, since onPrepared always uses that list.
		onPrepared(replyHandler, params, messageType, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (null == defaultParams) {
			defaultParams = new ArrayList<NameValuePair>();
		}
		defaultParams.add(param);
	}

	@Override
	public void onFailure(String failure) {
		dispatchMessage(replyHandler, failure, payload);
	}

}
