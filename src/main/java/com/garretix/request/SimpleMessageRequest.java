/*
 * Sends a request on a background thread and, on success, delivers only the server's msg string to
 * the Handler as successWhat. onResult first uses JSONTokener to check that the response is a JSON
 * object; anything else, such as a top-level array, posts nothing. Other codes post what 11 with
 * msg, and 100004 and 100005 go through startRequest with msg kept in payload. Null or unparsable
 * input posts what 0.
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
 * 简单的请求，成功时只返回msg
 */
public class SimpleMessageRequest extends ApiRequest implements RequestCallback {
	private int successWhat;// 自定义请求类型
	List<NameValuePair> postParams = new ArrayList<NameValuePair>();
	Handler handler;
	private String url;
	private String tag;

	public SimpleMessageRequest(String url, int successWhat) {
		super();
		this.successWhat = successWhat;
		this.url = url;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int successWhat, String tag) {
		this.handler = handler;
		this.tag = tag;
		// The caller's list replaces the field, so entries given to addParam before this call are
		// not sent. onComplete resends this same list.
		this.postParams = params;
		RequestRunnable h1 = new RequestRunnable(url, this.postParams, this,
				tag);
		new Thread(h1).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONTokener jsonParser = new JSONTokener(response.toString());
				// 此时还未读取任何json文本，直接读取就是一个json对象。
				// 如果此时的读取json的起始符不是"{"而是"["，这说明json起始是一个数组。
				Object jsons = jsonParser.nextValue();
				if (jsons instanceof JSONObject) {
					// The text is parsed a second time as a JSONObject; the tokener above only
					// decided its type.
					JSONObject result = new JSONObject(response.toString());

					String code = result.getString("code");
					if ("0".equals(code)) {
						String msg = result.getString("msg");
						Message m = handler.obtainMessage(successWhat);
						m.obj = msg;
						handler.sendMessage(m);

					} else {
						if ("100004".equals(code)) {
							payload = result.getString("msg");
							startRequest(100004);

						} else if ("100005".equals(code)) {
							payload = result.getString("msg");
							startRequest(100005);

						} else {
							Message m = handler.obtainMessage(11);
							m.obj = result.getString("msg");
							handler.sendMessage(m);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message m = handler.obtainMessage(0);
				handler.sendMessage(m);
			}
		} else {
			Message m = handler.obtainMessage(0);
			handler.sendMessage(m);
		}
	}

	@Override
	public void onComplete(String arg0) {
		onPrepared(handler, postParams, successWhat, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// If onPrepared was given null, the next addParam starts a fresh list, which onComplete
		// then sends.
		if (postParams == null) {
			postParams = new ArrayList<NameValuePair>();
		}
		postParams.add(param);
	}

	@Override
	public void onFailure(String msg) {
		dispatchMessage(handler, msg, payload);
	}

}
