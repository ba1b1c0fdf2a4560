/*
 * Sends a request on a new thread through RequestRunnable, with this object as its callback, and
 * turns the JSON reply into Handler messages. onPrepared stores the handler, parameter list, what
 * code and method, so onComplete can repeat the same request. Codes 100004 and 100005 do not
 * message the handler: they save the reply's msg in payload and call startRequest with that code.
 * onFailure later passes that payload on to dispatchMessage.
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
import org.json.JSONTokener;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

public class ActionRequest extends ApiRequest implements RequestCallback {

	private String url;

	Handler replyHandler; // handler
	List<NameValuePair> params = new ArrayList<NameValuePair>(); // 封装发送的参数
	private int messageWhat;
	private String method;

	ActionRequest self = this;

	public ActionRequest(String url, int messageWhat) {
		this.messageWhat = messageWhat;
		this.url = url;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.replyHandler = handler;
		this.method = method;
		this.params = params;
		this.messageWhat = what;
		RequestRunnable requestRunnable = new RequestRunnable(url, params, this, method);
		new Thread(requestRunnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				// 验证result是否为正确的json字符串
				JSONTokener jsonParser = new JSONTokener(result.toString());

				// nextValue reads only the first JSON value, so the instanceof test decides
				// whether the text is an object before it is parsed again as a JSONObject.
				Object json = jsonParser.nextValue();
				if (json instanceof JSONObject) {
					// 解析JSON串具体展开(从JSON组织层次意义上解析)
					JSONObject obj = new JSONObject(result.toString());
					// 解析JSON串具体展开(从JSON组织层次意义上解析)
					String code = obj.getString("code");
					// A code of "0" sends no message. Codes 100004 and 100005 go to startRequest,
					// and any other code reaches the handler as what 11 with the server's msg
					// text.
					if (!"0".equals(code)) {
						if ("100004".equals(code)) {
							payload = obj.getString("msg");
							startRequest(100004);
						} else if ("100005".equals(code)) {
							payload = obj.getString("msg");
							startRequest(100005);
						} else {
							Message message = replyHandler.obtainMessage(11);
							message.obj = obj.getString("msg");
							replyHandler.sendMessage(message);
						}
					}
				}
			} catch (JSONException e) {
				// A parse failure is reported like a null result, as what 0. A valid JSON value
				// that is not an object sends no message.
				e.printStackTrace();
				Message message = replyHandler.obtainMessage(0);
				replyHandler.sendMessage(message);

			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}

	/**
	 * Repeats the last request with the stored handler, parameters, what and method; the payload
	 * argument is not used.
	 */
	@Override
	public void onComplete(String payload) {
		onPrepared(replyHandler, params, messageWhat, method);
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
