/*
 * Asks "System/start" for a start image and sends its value to a Handler as a string. The success
 * what is fixed by the constructor. onPrepared ignores its own resultWhat argument, stores the
 * rest, swaps a null params list for an empty one and runs RequestRunnable on a new thread.
 * onComplete resends the request with the saved values.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

public class StartImageTask extends ApiRequest implements RequestCallback {

	/** 请求路径 */
	private static String path = "System/start";
	/** 请求参数 */
	private List<NameValuePair> params;
	private Handler replyHandler;
	private String method;
	private int resultWhat;

	/**
	 * This what is used for the success message; the resultWhat passed to onPrepared does not
	 * change it.
	 */
	public StartImageTask(int resultWhat) {
		this.resultWhat = resultWhat;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int resultWhat, String method) {
		replyHandler = handler;
		this.method = method;
		this.params = params;
		if (null == this.params) {
			this.params = new ArrayList<NameValuePair>();
		}
		RequestRunnable runnable = new RequestRunnable(path, this.params, this, method);
		Thread thread = new Thread(runnable);
		thread.start();
	}

	@Override
	public void onResult(Object obj) {
		String code;
		// 网络图片处理
		if (null != obj) {
			try {
				JSONObject object = new JSONObject(obj.toString());
				code = object.getString("code");
				if (code.equals("0")) {
					// Request success
					String sign = object.getString("data");
					JSONObject json = new JSONObject(sign.toString());
					Message message = replyHandler.obtainMessage(resultWhat);
					// json.get throws when "start_image" is missing, which sends what 20; any
					// value that is present, string or not, is sent as its toString text.
					message.obj = json.get("start_image").toString();
					replyHandler.sendMessage(message);
				} else if ("100004".equals(code)) {
					payload = object.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = object.getString("msg");
					startRequest(100005);
				} else {
					// Every code other than 0, 100004 and 100005 is reported as what 1 with the
					// server's msg.
					Message message = replyHandler.obtainMessage(1);
					message.obj = object.getString("msg");
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				// Unlike the other tasks, this one does not print the JSONException, and what 20
				// carries no arg1.
				Message message = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String parms) {
		onPrepared(replyHandler, params, resultWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair nameValuePair) {
		if (null == params) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(nameValuePair);
	}

	@Override
	public void onFailure(String reason) {
		dispatchMessage(replyHandler, reason, payload);
	}

}
