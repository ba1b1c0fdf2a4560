/*
 * Searches shops at a URL set in the constructor and converts the reply's data array into a List
 * of ShopSearchResultInfo through Gson. onPrepared records the handler, params, message type and
 * method, then runs the request on a new thread; onComplete sends it again with those records.
 * Errors carry the message type in arg1: what 16 holds the server msg for an unknown code, what 20
 * a fixed text for a JSON error, and what 0 an empty reply.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.ShopSearchResultInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class ShopSearchRequest extends ApiRequest implements RequestCallback{
		private String url;
		private Handler replyHandler;
		private String method;
		/**
		 * Starts non-null so addParam can be called before onPrepared, which then swaps in the
		 * caller's list.
		 */
		private List<NameValuePair> params = new ArrayList<NameValuePair>();;
		private int messageType;
		
		public ShopSearchRequest(String url, int messageType){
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
						
						List<ShopSearchResultInfo> result = new ArrayList<ShopSearchResultInfo>();
						Gson gson = new Gson();
						// Gson cannot get the element type from a raw List, so the type comes from
						// the ShopSearchTypeToken subclass.
						Type token = new ShopSearchTypeToken(this).getType();
						result = gson.fromJson(json.toString(), token);

						msg = replyHandler.obtainMessage(messageType);
						msg.obj = result;
						replyHandler.sendMessage(msg);
					} else if ("100004".equals(submitResultCode)){
						// Codes 100004 and 100005 send nothing to the handler here; the server msg
						// is kept in payload for the inherited startRequest.
						this.payload = job.getString("msg");
						this.startRequest(100004);
					} else if ("100005".equals(submitResultCode)){
						this.payload = job.getString("msg");
						this.startRequest(100005);
					} else{
						msg = replyHandler.obtainMessage(16);
						msg.obj = job.getString("msg");
						msg.arg1 = messageType;
						replyHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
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
			// The replay resends the stored params, so the search terms are kept.
			onPrepared(replyHandler, this.params, messageType,this.method);
		}
		@Override
		public void addParam(BasicNameValuePair param) {
			params.add(param);
		}
		
		@Override
		public void onFailure(String failure) {
			// payload holds the msg saved from a 100004 or 100005 reply.
			dispatchMessage(replyHandler, failure, payload);
		}

	}
