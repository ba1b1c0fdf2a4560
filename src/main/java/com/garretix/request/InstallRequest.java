/*
 * Reports an install to the Game/install endpoint on a background thread and relays the outcome to
 * the caller's Handler. onPrepared keeps the handler, params, tag and what, then starts a
 * RequestRunnable with this object as callback; onComplete resends with those values. Success
 * sends the string "0" under the given what, code 300010 sends message 25 with the server msg, and
 * other codes send message 1.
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

public class InstallRequest extends ApiRequest implements RequestCallback {

	private Handler handler;
	private List<NameValuePair> params;
	private int what;
	private String tag;
	/**
	 * Not used; addParam adds to the params list that onComplete sends again.
	 */
	private List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
	private String Endpoint="Game/install";

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int what, String tag) {
		this.handler = handler;
		this.params = params;
		this.tag = tag;
		this.what = what;
		RequestRunnable r = new RequestRunnable(Endpoint, params,
				this, tag);
		new Thread(r).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {				 
				
				JSONObject res = new JSONObject(response.toString());
				String code = res.getString("code");
				if (code.equals("0")) {
					Message m = handler.obtainMessage(what);
					m.obj="0";
					handler.sendMessage(m);
				} else if ("100004".equals(code)) {
					payload=res.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload=res.getString("msg");
					startRequest(100005);
				}else if ("300010".equals(code)) {
					Message m = handler.obtainMessage(25);
					m.obj = res.getString("msg");
					handler.sendMessage(m);
				}else{ 
					Message m = handler.obtainMessage(1);
					m.obj = res.getString("msg");
					handler.sendMessage(m);
				}
			} catch (JSONException e) {
				// A malformed body or a missing code or msg key sends message 20 with no obj.
				Message m = handler.obtainMessage(20);
				handler.sendMessage(m);
			}
		} else {
			Message m = handler.obtainMessage(0);
			handler.sendMessage(m);
		}

	}

	@Override
	public void onComplete(String result) {
		this.onPrepared(handler, params, what, tag);

	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// Params added after onPrepared go into the same list, so onComplete sends them too; a
		// list built before onPrepared is replaced by its argument.
		if (params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);
	}
}
