/*
 * Sends a request to the sub-path given at construction on a new thread, then turns the JSON reply
 * into a message on the caller's Handler. onPrepared stores the handler, params and method and
 * starts a RequestRunnable. onResult reads the reply's "code" and "msg". onComplete runs
 * onPrepared again with the stored values, so onPrepared must have run once before it. The request
 * body is paramList, which addParam fills.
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

public class ActionRequest2 extends ApiRequest implements RequestCallback {

	private String path;
	Handler handler;
	private int what;
	private String method;
	private List<NameValuePair> params;
	List<NameValuePair> paramList = new ArrayList<NameValuePair>();

	public ActionRequest2(String subPath, int what) {
		this.what = what;
		this.path = subPath;
	}

	@Override
	public void onPrepared(Handler handler,List<NameValuePair> param, int what,String method) {
		this.handler = handler;
		this.params = param;
		this.method = method;

		// The body sent is paramList from addParam. The param argument is only kept in params so
		// that onComplete can pass it back.
		RequestRunnable r = new RequestRunnable(path, paramList, this, method);
		Thread t = new Thread(r);
		t.start();

	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String errcode = json.getString("code");
				// Code "0" sends the "msg" string under the what given to the constructor. Codes
				// "100004" and "100005" store "msg" in payload and pass the code to startRequest.
				// Any other code sends "msg" as message 5.
				if (errcode.equals("0")) {
					Message msg = handler.obtainMessage(what);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				} else if ("100004".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100005);
				}else {
					Message msg = handler.obtainMessage(5);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A reply that is not valid JSON, or has no "code" or "msg", is reported as
				// message 20 with a fixed text.
				Message msg = handler.obtainMessage(20);
				msg.obj = "解析异常";
				handler.sendMessage(msg);
			}
		} else {
			// A null result means there is no reply to read, so message 0 goes out with no object.
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	



	@Override
	public void onComplete(String result) {
		onPrepared(handler,params,what,method);
	}

	@Override
	public void addParam(BasicNameValuePair pair) {
		if (paramList == null) {
			paramList = new ArrayList<NameValuePair>();
		}
		paramList.add(pair);

	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);
		
	}
}
