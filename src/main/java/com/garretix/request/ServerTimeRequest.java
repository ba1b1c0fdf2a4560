/*
 * Fetches the server time from an endpoint chosen by the caller on a background thread and sends
 * the time string to the caller's Handler. Only parameters added through addParam are sent:
 * onPrepared stores the params it receives but passes extraParams to RequestRunnable. onComplete
 * repeats the request with the saved handler and tag.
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

public class ServerTimeRequest extends ApiRequest implements RequestCallback{

	List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
	Handler handler;
	private List<NameValuePair> params;
	private int what;
	private String tag;
	private String end_point;

	/**
	 * what is the success message type; onPrepared does not store its own what.
	 */
	public ServerTimeRequest(String endpoint,int what) {
		this.what = what;
		this.end_point=endpoint;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int what, String tag) {
		this.handler = handler;
		this.params = params;
		this.tag = tag;
		RequestRunnable rr = new RequestRunnable(end_point, extraParams,
				this, tag);
		new Thread(rr).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {

			try {
				JSONObject res = new JSONObject(response.toString());
				String code = res.getString("code");
				if("0".equals(code)){
					Message m = handler.obtainMessage(what);
					// On code "0" the obj is the top-level time string; a missing time throws
					// JSONException and sends message 20.
					m.obj = res.getString("time");
					handler.sendMessage(m);
				}else if ("100004".equals(code)) {
					 payload=res.getString("msg");
					 startRequest(100004);
				}else if ("100005".equals(code)) {
					payload=res.getString("msg");
					startRequest(100005);
				}else {
					// Codes other than 0, 100004 and 100005 send message 11 carrying the server
					// msg.
					Message m = handler.obtainMessage(11);
					m.obj = res.getString("msg"); 
					handler.sendMessage(m);
				}

			} catch (JSONException e) {
				 
				Message m = handler.obtainMessage(20);
				handler.sendMessage(m);
			}
		} else {
			// A null response sends message 0 with no obj.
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
		if (extraParams == null)
			extraParams = new ArrayList<NameValuePair>();
		extraParams.add(param);
		
	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);
		
	}

}
