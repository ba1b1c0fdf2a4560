/*
 * Runs a campaign-list request on its own thread and turns the reply into handler messages.
 * onPrepared stores the handler, what, method and params and starts a RequestRunnable with this as
 * callback. onResult parses the JSON, and onComplete repeats the same request with the stored
 * values. onPrepared must run first, because every other callback sends to the stored handler.
 */
package com.garretix.net;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.CampaignInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the campaign list at the given path; the "data" array is parsed with Gson into
 * CampaignInfo objects and sent under what.
 */
public class SimpleRequest extends ApiRequest implements RequestCallback {
	private String url;
	private Handler handler;
	private int what;
	private String method;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	public SimpleRequest(String url) {
		this.url = url;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.handler = handler;
		this.what = what;
		this.method = method;
		this.params = params;
		RequestRunnable r = new RequestRunnable(url, params, this, method);
		new Thread(r).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String code = json.getString("code");
				// Code "0": the data array becomes a List of CampaignInfo in msg.obj under what.
				if ("0".equals(code)) {
					JSONArray jsonArray = json.getJSONArray("data");
					List<CampaignInfo> list = new Gson().fromJson(jsonArray.toString(),
							new TypeToken<List<CampaignInfo>>() {}.getType());
					Message msg = handler.obtainMessage(what);
					msg.obj = list;
					handler.sendMessage(msg);
				} else if ("100004".equals(code)) {
					payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = json.getString("msg");
					startRequest(100005);
				} else {
					Message msg = handler.obtainMessage(1);
					msg.obj = json.getString("msg");
					msg.arg1 = what;
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage(20);
				msg.arg1 = what;
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage(0);
			msg.arg1 = what;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Repeats the request with the stored handler, params, what and method; the same params list
	 * is reused, so pairs added with addParam stay in it.
	 */
	@Override
	public void onComplete(String result) {
		onPrepared(handler, params, what, method);
	}

	@Override
	public void addParam(BasicNameValuePair pair) {
		// Recreates the list if onPrepared was given null params.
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
