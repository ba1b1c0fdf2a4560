/*
 * Sends a request to a caller-chosen path on a background thread and reports an id, a message or
 * an error to the caller's Handler. onPrepared saves the handler and tag, then starts a
 * RequestRunnable with this object as its callback, and onComplete reissues the request from those
 * saved values. Codes 100004 and 100005 store the server msg in payload and pass the code to
 * startRequest instead of messaging the handler.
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
import org.json.JSONTokener;

public class CreateIdRequest extends ApiRequest implements RequestCallback {

	CreateIdRequest self = this;
	Handler handler;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String path;
	private int what;
	private String tag;

	/**
	 * what is the success message type; onPrepared does not store its own what argument, so this
	 * value is the one used.
	 */
	public CreateIdRequest(String path, int what) {
		this.what = what;
		this.path = path;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int what, String tag) {
		this.handler = handler;
		this.tag = tag;
		this.params = params;
		RequestRunnable r = new RequestRunnable(path, this.params, this, tag);
		new Thread(r).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				// A body that parses but is not a JSON object, such as an array, matches no branch
				// and sends no message.
				if (new JSONTokener(response.toString()).nextValue() instanceof JSONObject) {

					JSONObject res = new JSONObject(response.toString());

					String code = res.getString("code");
					String userId = "";

					if ("0".equals(code)) {
						Message m = handler.obtainMessage(what);
						userId = res.optString("data");
						// Example: data {"id":"42"} gives obj "42"; empty or missing data gives
						// obj the msg text; data "[]" skips both branches, so the message goes out
						// with obj null. optString turns a nested object back into JSON text,
						// which is why it can be parsed again.
						if (userId != null && !"".equals(userId)
								&& !"[]".equals(userId)) {
							m.obj = new JSONObject((userId.toString()))
									.optString("id");
						} else if (!"[]".equals(userId)) {
							m.obj = res.getString("msg");
						}
						handler.sendMessage(m);
					} else if ("100004".equals(code)) {
						payload=res.getString("msg");
						startRequest(100004);
					}else if ("100005".equals(code)) {
						payload=res.getString("msg");
						startRequest(100005);
					} else if ("300019".equals(code)) {
						Message m = handler.obtainMessage(15);
						m.obj = res.getString("msg");
						handler.sendMessage(m);
					} else {
						Message m = handler.obtainMessage(11);
						m.obj = res.getString("msg");
						handler.sendMessage(m);
				 
					}
				}
			} catch (JSONException e) {
				Message m = handler.obtainMessage(20);
				m.obj = "json解析异常";
				handler.sendMessage(m);
			}
		} else {
			Message m = handler.obtainMessage(0);
			handler.sendMessage(m);
		}
	}

	@Override
	public void onComplete(String result) {
		onPrepared(handler, params, what, tag);

	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String result) {
		// payload holds the msg from the latest 100004 or 100005 response, if any, and is passed
		// along with the failure text.
		dispatchMessage(handler, result, payload);
	}

}
