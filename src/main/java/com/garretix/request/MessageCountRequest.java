/*
 * Fetches message counts from the fixed Forum/ForumMessage/getMessageInfo endpoint and posts a
 * MessageCount built by Gson to a Handler. onPrepared stores the handler, what code, tag and
 * parameters and starts a RequestRunnable thread with this object as its callback. onResult maps
 * "code" to a success message or an error message; 100004/100005 save the msg in payload and call
 * startRequest. onComplete repeats the request from the stored fields.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.MessageCount;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息的个数
 */
public class MessageCountRequest  extends ApiRequest implements RequestCallback {
	private Handler replyHandler;
	private int messageWhat;
	private String requestTag;
	/**
	 * onPrepared replaces this with the caller's list, so addParam afterwards adds to that same
	 * object.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageWhat, String requestTag) {
		this.replyHandler = handler;
		this.messageWhat = messageWhat;
		this.requestTag = requestTag;
		this.params = params;
		RequestRunnable runnable = new RequestRunnable(
				"Forum/ForumMessage/getMessageInfo", params, this,
				requestTag);
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				Message message;
				JSONObject obj = new JSONObject(result.toString());
				String code = obj.getString("code");
				if ("0".equals(code)) {
					// 成功
					String data = obj.optString("data");
					MessageCount count = new MessageCount();
					Gson gson = new Gson();
					// Gson fills MessageCount by matching JSON keys to its field names.
					count = gson.fromJson(data.toString(), MessageCount.class);
					message = replyHandler.obtainMessage(messageWhat);
					message.obj = count;
					replyHandler.sendMessage(message);
				} else if ("100004".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100005);
				} else if ("300010".equals(code)) {
					// Code 300010 posts what 1 with the msg and leaves arg1 unset.
					message = replyHandler.obtainMessage(1);
					message.obj = obj.getString("msg");
					replyHandler.sendMessage(message);
				} else {
					// Other server errors also post what 1, but set arg1 to the original what code
					// so the two cases can be told apart.
					message = replyHandler.obtainMessage(1);
					message.obj = obj.getString("msg");
					message.arg1 = messageWhat;
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure posts what 20 and a null result posts what 0, both with the
				// original what code in arg1.
				Message message = replyHandler.obtainMessage(20);
				message.arg1 = messageWhat;
				replyHandler.sendMessage(message);
			}
		} else { // Result 为空
			Message message = replyHandler.obtainMessage(0);
			message.arg1 = messageWhat;
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String url) {
		// Re-sends with everything saved by the last onPrepared.
		onPrepared(replyHandler, this.params, messageWhat, requestTag);
	}

	@Override
	public void addParam(BasicNameValuePair params) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(params);

	}

	@Override
	public void onFailure(String url) {
		dispatchMessage(replyHandler, url, payload);
	}
}
