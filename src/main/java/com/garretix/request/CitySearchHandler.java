/*
 * Runs a city search against the URL given at construction and passes the parsed results to a
 * Handler. The constructor fixes the URL and a success what. onPrepared overwrites the what,
 * Handler, params and tag, then starts a RequestRunnable on a new thread. On code "0", onResult
 * parses the data array through Gson with CitySearchListType into CitySearchResultInfo objects.
 * Codes 100004 and 100005 store msg in payload and call startRequest, and other codes post what 16
 * with msg and the success what in arg1.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.CitySearchResultInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySearchHandler extends ApiRequest implements
		RequestCallback {

	/**
	 * The success what passed here replaces the one given to the constructor.
	 */
	@Override
	public void onPrepared(Handler hand,
			List<NameValuePair> params, int successWhat, String requestUrl) {
		this.tag = requestUrl;
		replyHandler = hand;
		this.params = params;
		this.successWhat = successWhat;
		RequestRunnable run = new RequestRunnable(url, this.params,
				this, requestUrl);
		Thread t = new Thread(run);
		t.start();
	}

	private Handler replyHandler;
	private String url;
	private String tag;

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			try {
				JSONObject jo = new JSONObject(obj.toString());
				String code = jo.getString("code");
				if ("0".equals(code)) {					
					JSONArray ja = jo.getJSONArray("data");
					List<CitySearchResultInfo> list = new ArrayList<CitySearchResultInfo>();
					Gson gs = new Gson();
					// The type token keeps the element type, so Gson fills CitySearchResultInfo
					// objects instead of generic maps.
					Type type = new CitySearchListType(this).getType();
					list = gs.fromJson(ja.toString(),type);
					
					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = list;
					replyHandler.sendMessage(msg);
				} else {
					if ("100004".equals(code)) {
						this.payload = jo.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {					
						this.payload = jo.getString("msg");
						startRequest(100005);
					} else {
						Message msg = replyHandler.obtainMessage(16);
						msg.obj = jo.getString("msg");
						msg.arg1 = successWhat;
						replyHandler.sendMessage(msg);
					}

				}
			} catch (JSONException e) {
				// Unlike the other failure messages, this what 20 message carries a fixed text as
				// obj along with arg1.
				Message msg = replyHandler.obtainMessage(20);
				msg.obj = "json解析异常";
				msg.arg1 = successWhat;
				replyHandler.sendMessage(msg);
			}
		} else {
			// A null reply posts what 0 with the success what in arg1.
			Message msg = replyHandler.obtainMessage(0);
			msg.arg1 = successWhat;
			replyHandler.sendMessage(msg);
		}
	}

	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private int successWhat;

	public CitySearchHandler(String url, int successWhat) {
		this.url = url;
		this.successWhat = successWhat;
	}

	@Override
	public void onComplete(String response) {
		// The retry passes the stored params, so the repeated request carries the parameters of
		// the first call.
		onPrepared(replyHandler, params, successWhat, tag);
	}

	/**
	 * Adds to whichever list onPrepared last stored, which onComplete resends; before onPrepared
	 * it adds to the initial empty list, which onPrepared then replaces.
	 */
	@Override
	public void addParam(BasicNameValuePair param) {
		this.params.add(param);

	}

	@Override
	public void onFailure(String error) {
		dispatchMessage(replyHandler, error, payload);
	}
}
