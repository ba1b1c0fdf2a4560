/*
 * Runs a search against a URL chosen at construction and maps the reply's data array to a List of
 * SearchResultInfo with Gson. onPrepared saves the handler, params, message type and method and
 * starts a RequestRunnable on a new thread; onComplete replays it with the saved values. Every
 * error message sets arg1 to the request's message type so one handler can tell which request
 * failed.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.SearchResultInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class SearchResultRequest extends ApiRequest implements RequestCallback{
	private String url;
	private Handler replyHandler;
	private String method;
	/**
	 * Starts non-null so addParam works before onPrepared; onPrepared then replaces it with the
	 * caller's list, dropping anything added earlier.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();;
	private int messageType;
	
	public SearchResultRequest(String url, int messageType){
		this.messageType = messageType;
		this.url = url;
	}
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String method) {
		this.method=method;
		this.replyHandler = handler;
		this.params = params;
		this.messageType = messageType;
		RequestRunnable rr = new RequestRunnable(url, this.params, this,method);
		Thread thread = new Thread(rr);
		thread.start();
	}

	@Override
	public void onResult(Object payload) {
		Message msg;
		if(null != payload) {
			try {
				JSONObject job = new JSONObject(payload.toString());
				String submitResultCode = job.getString("code");
				if("0".equals(submitResultCode)) {
					JSONArray json = job.getJSONArray("data");
					
					List<SearchResultInfo> result = new ArrayList<SearchResultInfo>();
					Gson gson = new Gson();
					// The TypeToken subclass carries the generic List type that Gson needs to
					// build SearchResultInfo elements.
					Type token = new SearchResultTypeToken(this).getType();
					result = gson.fromJson(json.toString(), token);

					msg = replyHandler.obtainMessage(messageType);
					msg.obj = result;
					replyHandler.sendMessage(msg);
				} else if ("100004".equals(submitResultCode)){
					this.payload = job.getString("msg");
					this.startRequest(100004);
				} else if ("100005".equals(submitResultCode)){
					this.payload = job.getString("msg");
					this.startRequest(100005);
				} else{
					// A non-zero code posts what 16 with the server msg.
					msg = replyHandler.obtainMessage(16);
					msg.obj = job.getString("msg");
					msg.arg1 = messageType;
					replyHandler.sendMessage(msg);
				}
			} catch (JSONException e) {
				// A missing code or data field lands here and posts what 20 with a fixed
				// parse-error text.
				msg = replyHandler.obtainMessage(20);
				msg.obj = "json解析异常";
				msg.arg1 = messageType;
				replyHandler.sendMessage(msg);
			}
		}else {
			msg = replyHandler.obtainMessage(0);
			msg.arg1 = messageType;
			replyHandler.sendMessage(msg);
		}
	}
	@Override
	public void onComplete(String type) {
		// The replay passes the stored params, so the search terms are sent again.
		onPrepared(replyHandler, this.params, messageType,this.method);
	}
	@Override
	public void addParam(BasicNameValuePair param) {
		// Added after onPrepared, the parameter goes into the caller's list, which the replay
		// sends.
		params.add(param);
	}
	
	@Override
	public void onFailure(String failure) {
		dispatchMessage(replyHandler, failure, payload);
	}

}
