/*
 * Fetches the fans list on a worker thread through RequestRunnable and reports back through the
 * Handler given to onPrepared. onResult parses the reply: code "0" sends the data array as a List
 * of AttentionMe under the caller's what; 100004 and 100005 keep the server message in payload and
 * call startRequest. Other codes, bad JSON and a null reply send 1, 20 and 0 with what in arg1.
 * onComplete re-runs onPrepared with the saved arguments, so onPrepared must have run first.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.AttentionMe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the fans list; the rows are parsed with Gson into AttentionMe objects.
 */
public class AttentionFriendRequest extends ApiRequest implements RequestCallback {

	private Handler handler;
	private int what;
	private String method;
	/**
	 * onPrepared replaces this list with the caller's own list object, so addParam then appends to
	 * the caller's list.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.handler = handler;
		this.what = what;
		this.method = method;
		this.params = params;
		// The endpoint is fixed here; method is passed to RequestRunnable unchanged.
		RequestRunnable r = new RequestRunnable("Forum/Friend/listsFans", params, this, method);
		Thread t = new Thread(r);
		t.start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String errcode = json.getString("code");
				if ("0".equals(errcode)) {
					JSONArray jsonArray = json.getJSONArray("data");
					// The anonymous TypeToken subclass keeps the element type, which Gson needs to
					// build AttentionMe objects instead of maps.
					Type listType = new TypeToken<List<AttentionMe>>() {
					}.getType();
					List<AttentionMe> retList = new Gson().fromJson(jsonArray.toString(), listType);
					Message msg = handler.obtainMessage(what);
					msg.obj = retList;
					handler.sendMessage(msg);
				} else if ("100004".equals(errcode)) {
					// The server message is kept for onFailure, which passes it to
					// dispatchMessage.
					this.payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100005);
				} else {
					// what 1 marks a server-side error; arg1 tells the receiver which request it
					// belongs to.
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

	@Override
	public void onComplete(String result) {
		// Resends with the stored handler, params, what and method; the result argument is not
		// used.
		onPrepared(handler, params, what, method);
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
