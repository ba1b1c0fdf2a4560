/*
 * Sends a request to the sub-path and reports only the reply's code and "msg" to a Handler.
 * onPrepared takes the handler, what, params and method from the caller, replacing the
 * constructor's what, and starts the request on a new thread. onComplete reruns it with those
 * stored values.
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

public class MessageRequest2 extends ApiRequest implements RequestCallback{

	private String path;
	private Handler handler;
	private int what;
	private String method;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	public MessageRequest2(String subPath,int what) {
		this.what = what;
		this.path = subPath;
	}

	@Override
	public void onPrepared(Handler handler,List<NameValuePair> param, int what,String method) {
		this.method = method;
		this.handler = handler;
		// The caller's list replaces the initial one, so pairs added through addParam before this
		// call are not sent. After this call, addParam appends to the caller's list.
		params = param;
		this.what = what;
		
		RequestRunnable r = new RequestRunnable(path, this.params, this, method);
		Thread t = new Thread(r);
		t.start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String errcode = json.getString("code");
				if ("0".equals(errcode)){
					// Success passes only the server's "msg" text under the current what.
					Message msg = handler.obtainMessage(what);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				}
				else if ("100004".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100005);
				} else {
					// Other codes go to message 16 with "msg". A JSON error goes to 20 and a null
					// reply to 0. Each of these puts the request's what in arg1.
					Message msg = handler.obtainMessage(16);
					msg.obj = json.getString("msg");
					msg.arg1 = what;
					handler.sendMessage(msg);
				}
			} catch(JSONException e){
				Message msg = handler.obtainMessage(20);
				msg.obj = "json解析异常";
				msg.arg1 = what;
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage(0);
			msg.arg1 = what;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String result) {
		onPrepared(handler,params,what,method);
	}

	@Override
	public void addParam(BasicNameValuePair pair) {
		params.add(pair);
	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);

	}
}
