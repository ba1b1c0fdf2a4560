/*
 * Queries a score. onPrepared stores the handler, parameter list, what code and method and runs
 * RequestRunnable on a new thread, and onResult maps the reply's "code" to Handler messages. A "0"
 * reply sends the "score" field of the nested "data" object, as a string, under the caller's what
 * code. Known failure codes get fixed what codes, usually with the caller's code in arg1. Codes
 * 100004 and 100005 save msg in payload and call startRequest, and onComplete repeats the stored
 * request.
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

/**
 * 积分管理
 * 
 */
public class ScoreRequest extends ApiRequest implements RequestCallback {

	private String url;

	Handler replyHandler; // handler
	List<NameValuePair> params = new ArrayList<NameValuePair>();; // 封装发送的参数

	/**
	 * What code of the success message; most error messages also carry it in arg1.
	 */
	private int messageWhat;
	private String method;

	public ScoreRequest(String url) {
		this.url = url;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.replyHandler = handler;
		this.method = method;
		this.messageWhat = what;
		this.params = params;
		RequestRunnable requestRunnable = new RequestRunnable(url, this.params, this, method);
		new Thread(requestRunnable).start();
	}

	/**
	 * Runs on the thread that ran the request, so results reach the UI only through replyHandler
	 * messages.
	 */
	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				// 验证result是否为正确的json字符串
				JSONTokener jsonParser = new JSONTokener(result.toString());

				Object json = jsonParser.nextValue();
				// Valid JSON that is not an object sends no message at all.
				if (json instanceof JSONObject) {
					// 解析JSON串具体展开(从JSON组织层次意义上解析)
					JSONObject obj = new JSONObject(result.toString());
					// 解析JSON串具体展开(从JSON组织层次意义上解析)
					String code = obj.getString("code");
					if ("0".equals(code)) {
						Message message = replyHandler.obtainMessage(messageWhat);
						// "data" is read as a string and parsed again, so
						// {"code":"0","data":{"score":"120"}} sends obj "120" under messageWhat.
						// If "data" or "score" is missing, the JSONException branch sends what 20.
						String data = obj.getString("data");
						JSONObject reJson = new JSONObject(data.toString());
						String score = reJson.getString("score");
						message.obj = score;
						replyHandler.sendMessage(message);
					} else {
						// Code 300015 sends what 14, 200009 sends what 11, 300002 sends what 12,
						// 500003 sends what 26 without arg1, and any unlisted code sends what 1.
						// Each of these carries msg as obj.
						if ("300015".equals(code)) {
							Message message = replyHandler.obtainMessage(14);
							message.obj = obj.getString("msg");
							message.arg1 = messageWhat;
							replyHandler.sendMessage(message);
						} else if ("200009".equals(code)) {
							Message message = replyHandler.obtainMessage(11);
							message.obj = obj.getString("msg");
							message.arg1 = messageWhat;
							replyHandler.sendMessage(message);
						} else if ("300002".equals(code)) {
							Message message = replyHandler.obtainMessage(12);
							message.obj = obj.getString("msg");
							message.arg1 = messageWhat;
							replyHandler.sendMessage(message);
						} else if ("100004".equals(code)) {
							payload = obj.getString("msg");
							startRequest(100004);
						} else if ("100005".equals(code)) {
							payload = obj.getString("msg");
							startRequest(100005);
						} else if ("500003".equals(code)) {
							Message message = replyHandler.obtainMessage(26);
							message.obj = obj.getString("msg");
							replyHandler.sendMessage(message);
						} else {
							Message message = replyHandler.obtainMessage(1);
							message.obj = obj.getString("msg");
							message.arg1 = messageWhat;
							replyHandler.sendMessage(message);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Parse failures send what 20 and a null result sends what 0, both with
				// messageWhat in arg1.
				Message message = replyHandler.obtainMessage(20);
				message.arg1 = messageWhat;
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			message.arg1 = messageWhat;
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String payload) {
		onPrepared(replyHandler, params, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// onPrepared replaces this list with its argument, so pairs added before that call are not
		// sent. If that argument was null, a new list is made here.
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
