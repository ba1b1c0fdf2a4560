/*
 * Requests an auth token for an identify value on a background thread and posts a Map of token,
 * expires and uid to a Handler. requestToken is the only entry point. The other RequestCallback
 * methods here have empty bodies, so there is no replay or failure dispatch.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TokenLoader extends ApiRequest implements RequestCallback{

	TokenLoader self = this;
	Handler replyHandler;
	/**
	 * This field is shared by every requestToken call, so each call appends another appid and
	 * identify pair to the same list.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	String path = "Auth/token";
	private int successWhat;

	public void requestToken(Context context, String identify, Handler handler, int successWhatMessage) {

		this.replyHandler = handler;
		this.successWhat = successWhatMessage;

		params.add(new BasicNameValuePair("appid", "YOUR_APP_ID"));
		params.add(new BasicNameValuePair("identify", identify));

		RequestRunnable rr = new RequestRunnable(path, params, self,"get");
		Thread thread = new Thread(rr);
		thread.start();

	}

	@Override
	public void onResult(Object json) {

		if (json != null) {


			try {
				Object response = new JSONTokener(json.toString()).nextValue();

				// Unlike the other loaders, a non-object reply posts an empty message 0 instead of
				// returning silently.
				if (!(response instanceof JSONObject)) {
					replyHandler.sendEmptyMessage(0);
					return;
				}

				JSONObject token_info = new JSONObject(json.toString());
				String code = token_info.getString("code");

				// Any code other than "0" posts message 5 with the server text; codes 100004 and
				// 100005 get no separate branch.
				if (code.equals("0")) {

					JSONObject arrs = token_info.getJSONObject("data");

					Map<String, String> map = new HashMap<String, String>();

					// All three keys are read as strings and all are required; if one is missing,
					// the catch posts 0.
					map.put("token", arrs.getString("token"));
					map.put("expires", arrs.getString("expires"));
					map.put("uid", arrs.getString("uid"));

					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = map;
					replyHandler.sendMessage(msg);

				} else {

					Message msg = replyHandler.obtainMessage(5);
					msg.obj = token_info.getString("msg");
					replyHandler.sendMessage(msg);

				}

			} catch (JSONException e) {

				e.printStackTrace();
				replyHandler.sendEmptyMessage(0);

			} 

		} else {

			Message msg = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(msg);

		}

	}

	/**
	 * Nothing reaches the handler through this callback.
	 */
	@Override
	public void onFailure(String payload) {
		
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> extraParams,
			int successWhat, String interfaceName) {

	}

	@Override
	public void addParam(BasicNameValuePair basicNameValuePair) {

	}

	@Override
	public void onComplete(String message) {
	}

}
