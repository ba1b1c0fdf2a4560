/*
 * Sends a request whose parameters come only from addParam, on a new thread through
 * RequestRunnable, and turns the JSON reply into Handler messages. The success what code is fixed
 * by the constructor; onPrepared stores only the handler and method and ignores its params and
 * what arguments. Codes 100004 and 100005 save msg in payload and call startRequest, any other
 * failure code sends what 5 with msg, and onComplete repeats the request.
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

public class MessageRequest extends ApiRequest implements RequestCallback {

	private String url;

	Handler replyHandler; // handler

	List<NameValuePair> params = new ArrayList<NameValuePair>(); // 封装发送的参数

	private int messageWhat;
	private String method;

	MessageRequest self = this;

	public MessageRequest(String url, int messageWhat) {
		this.messageWhat = messageWhat;
		this.url = url;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.replyHandler = handler;
		this.method = method;
		// this.params is the list built by addParam, not the argument, so the null that onComplete
		// passes does not change what is sent.
		RequestRunnable requestRunnable = new RequestRunnable(url, this.params, this, method);
		new Thread(requestRunnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				// There is no JSONTokener check here, so any reply that is not a JSON object
				// throws and ends as what 0.
				JSONObject obj = new JSONObject(result.toString());
				// 解析JSON串具体展开(从JSON组织层次意义上解析)
				String code = obj.getString("code");
				if ("0".equals(code)) {
					// Success sends the server's msg text as obj under the constructor's what
					// code.
					Message message = replyHandler.obtainMessage(messageWhat);
					message.obj = obj.getString("msg");
					replyHandler.sendMessage(message);
				} else {
					if ("100004".equals(code)) {
						payload = obj.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						payload = obj.getString("msg");
						startRequest(100005);
					} else {
						Message message = replyHandler.obtainMessage(5);
						message.obj = obj.getString("msg");
						replyHandler.sendMessage(message);
					}
				}
			} catch (JSONException e) {
				// A parse failure is reported like a null result, as what 0.
				e.printStackTrace();
				Message message = replyHandler.obtainMessage(0);
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String payload) {
		onPrepared(replyHandler, null, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (params == null) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(param);
	}

	@Override
	public void onFailure(String errMsg) {
		dispatchMessage(replyHandler, errMsg, payload);
	}
}
