/*
 * Loads a list of stores from the URL given at construction and posts them as StoreInfo objects to
 * the caller's Handler. onPrepared stores the success what, Handler, params and tag, then starts
 * the RequestRunnable on a new thread. onResult routes the reply with those fields, and onComplete
 * replays the request from them. Each item must have id, title, tel and address, or the whole
 * reply becomes what 20. Codes 100004 and 100005 keep msg in payload and call startRequest, and
 * other codes post what 1 with msg.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.StoreInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListHandler extends ApiRequest implements RequestCallback {

	@Override
	public void onPrepared(Handler hand, List<NameValuePair> params,
			int successWhat, String requestUrl) {
		this.successWhat = successWhat;
		replyHandler = hand;
		this.params = params;
		this.tag = requestUrl;
		RequestRunnable run = new RequestRunnable(url, params, this,
				requestUrl);
		Thread t = new Thread(run);
		t.start();
	}

	private Handler replyHandler;
	private String url;

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			try {
				JSONObject jo = new JSONObject(obj.toString());
				String code = jo.getString("code");
				if ("0".equals(code)) {					
					JSONArray ja = jo.getJSONArray("data");
					List<StoreInfo> list = new ArrayList<StoreInfo>();
					// An empty data array still posts an empty list under the success what.
					for (int i = 0; i < ja.length(); i++) {
						StoreInfo info = new StoreInfo();
						JSONObject jo1 = ja.getJSONObject(i);
						info.setId(jo1.getString("id"));
						info.setName(jo1.getString("title"));
						info.setPhone(jo1.getString("tel"));
						info.setAddress(jo1.getString("address"));
						list.add(info);
					}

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
					}
					else {
						// This what 1 message carries msg but no arg1.
						Message msg = replyHandler.obtainMessage(1);
						msg.obj = jo.getString("msg");
						replyHandler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				// A parse error posts what 20 with neither obj nor arg1.
				e.printStackTrace();
				Message msg = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(msg);
			}
		} else {
			// A null reply posts what 0 without arg1.
			Message msg = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(msg);
		}
	}

	private String tag;

	private int successWhat;

	/**
	 * onPrepared replaces this list and addParam extends it; onComplete resends whatever it holds.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	/**
	 * Only the URL is fixed here; the Handler, what and params all come from onPrepared.
	 */
	public StoreListHandler(String url) {
		this.url = url;

	}

	@Override
	public void onComplete(String response) {
		onPrepared(replyHandler, params, successWhat, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(param);
	}

	@Override
	public void onFailure(String error) {
		dispatchMessage(replyHandler, error, payload);
	}
}
