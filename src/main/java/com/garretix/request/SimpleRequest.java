/*
 * Sends a request to a URL given at construction and reports the server's msg text to a Handler.
 * onPrepared stores the handler, tag, parameters and what, then starts a RequestRunnable on a new
 * thread with this object as its callback. onResult maps the reply's "code" to a message. Codes
 * 100004 and 100005 keep the msg in payload and call startRequest. onComplete sends the stored
 * request again, and onFailure passes payload to dispatchMessage.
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

public class SimpleRequest extends ApiRequest implements RequestCallback {
	SimpleRequest self = this;
	private String url;
	private int what;
	private String tag;
	Handler handler;

	List<NameValuePair> params = new ArrayList<NameValuePair>();

	/**
	 * The what given here is only a first value, because every onPrepared call overwrites it.
	 */
	public SimpleRequest(String url_, int what_) {
		this.what = what_;
		this.url = url_;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params_, int what_, String tag_){
		this.handler = handler;
		this.tag = tag_;
		this.params = params_;
		this.what = what_;
		// params_ is also stored in params, so onComplete sends this same list again.
		RequestRunnable requestRunnable = new RequestRunnable(url, params_, this, tag_);
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}

	@Override
	public void onResult(Object result) {
		if (result !=null) {
			try {
				Object json = new JSONTokener(result.toString()).nextValue();
				// If the reply's top-level value is not a JSON object, onResult sends no message.
				if (json instanceof JSONObject) {
					JSONObject jsonObject=new JSONObject(result.toString());
					String code=jsonObject.getString("code");
					// On success the handler receives the server's msg text under this request's
					// what.
					if("0".equals(code)){
						Message message=handler.obtainMessage(what);
						message.obj=jsonObject.getString("msg");
						handler.sendMessage(message);
					}else if("100004".equals(code)){
						payload = jsonObject.getString("msg");
						startRequest(100004);
					}else if("100005".equals(code)){
						payload = jsonObject.getString("msg");
						startRequest(100005);
					}else{
						Message message=handler.obtainMessage(11);
						message.obj=jsonObject.getString("msg");
						handler.sendMessage(message);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message=handler.obtainMessage(0);
				handler.sendMessage(message);
			}
		}else {
			Message message=handler.obtainMessage(0);
			handler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String result) {
		// This depends on an earlier onPrepared for the handler, params, what and tag.
		onPrepared(handler, params, what, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// onPrepared replaces this list with its argument, so values added here last only until
		// the next onPrepared call.
		if(params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String err) {
		dispatchMessage(handler, err, payload);
	}
}
