/*
 * Sends a request whose reply carries an id, and maps each reply code to a Handler message.
 * onPrepared stores the handler and method and sends params as filled by addParam. The success
 * message and the two known-error messages use the what given to the constructor. onComplete
 * reruns onPrepared with the stored handler and method.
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

public class IdResultRequest extends ApiRequest implements RequestCallback {
	
	// 设置请求地址
	private String path;
	private int what;
	Handler handler;
	IdResultRequest self = this;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String method;


	public IdResultRequest(String path, int what) {
		this.what = what;
		this.path = path;
	}

	@Override
	public void onPrepared(Handler handler,List<NameValuePair> param, int what,String method) {
		this.handler = handler;
		this.method = method;
		// The body is the params field built through addParam, whatever list is passed as param.
		RequestRunnable r = new RequestRunnable(path, params, this, method);
		Thread t = new Thread(r);
		t.start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String errcode = json.getString("code");
				// Success sends what with arg1 0, and the "data.id" string as obj.
				if ("0".equals(errcode)) {
					JSONObject data = json.getJSONObject("data");
					String userId = data.getString("id");
					Message msg = handler.obtainMessage(what);
					msg.arg1 = 0;
					msg.obj = userId;
					handler.sendMessage(msg);				
				} else if ("300018".equals(errcode)){
					Message msg = handler.obtainMessage(what);
					msg.arg1 = 1;
					msg.obj = "300018";
					handler.sendMessage(msg);
				} else if ("300020".equals(errcode)){
					Message msg = handler.obtainMessage(what);
					msg.arg1 = 1;
					msg.obj = "300020";
					handler.sendMessage(msg);
				} else if ("100004".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100005);
				}else if ("300010".equals(errcode)){
					Message msg = handler.obtainMessage(25);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				}else{
					Message msg = handler.obtainMessage(1);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				// A parse failure sends message 20 with nothing attached, and a null reply sends
				// message 0.
				Message msg = handler.obtainMessage(20);
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String result) {
		onPrepared(handler,null,what,method);
	}

	@Override
	public void addParam(BasicNameValuePair pair) {
		if (params == null) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(pair);

	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);

	}

}
