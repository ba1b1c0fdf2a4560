/*
 * Fetches a list of member cards and delivers it to a Handler as a List of MyCardInfo. The
 * constructor fixes only the URL; onPrepared stores handler, message type, token and params, then
 * starts a RequestRunnable on a new thread with this object as its callback. onResult maps each
 * element of the data array and turns each known server code into its own what value. onComplete
 * replays the request from the stored fields.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.RequestRunnable;
import com.garretix.pojo.MyCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListTask extends com.garretix.network.ApiRequest implements com.garretix.network.RequestCallback {
	private String url;
	private int messageType;
	private Handler replyHandler;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String token;
	
	public CardListTask ( String url ){
		this.url = url;
	}
	
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String token) {
		this.replyHandler = handler;
		this.messageType = messageType;
		this.token = token;
		// The passed list replaces the field, and onComplete later resends this same list.
		this.params = params;
		RequestRunnable h = new RequestRunnable(this.url, params, this, token);
		new Thread(h).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String code = json.getString("code");
				if ("0".equals(code)) {
					// optJSONArray gives null when data is missing or is not an array, and that
					// case is sent as an empty list rather than an error. For example, a bare
					// {"code":"0"} delivers a list of size zero.
					JSONArray jsonAry = json.optJSONArray("data");
					List<MyCardInfo> list = new ArrayList<MyCardInfo>();
					if(jsonAry != null){
						for(int i=0;i<jsonAry.length();i++){
							JSONObject jsonObj = jsonAry.getJSONObject(i);
							MyCardInfo info=new MyCardInfo();
							// Each card field uses optString, so a missing key becomes an empty
							// string. A non-object array element makes getJSONObject throw, and
							// the reply ends as message 20.
							info.setId(jsonObj.optString("id"));
							info.setMember_guid(jsonObj.optString("member_guid"));
							info.setMember_name(jsonObj.optString("member_name"));
							info.setMember_tel(jsonObj.optString("member_tel"));
							info.setCard_guid(jsonObj.optString("card_guid"));
							info.setCard_shop_guid(jsonObj.optString("card_shop_guid"));
							info.setCard_shop_name(jsonObj.optString("card_shop_name"));
							info.setCard_number(jsonObj.optString("card_number"));
							info.setCard_name(jsonObj.optString("card_name"));
							info.setGrant_time(jsonObj.optString("grant_time"));
							info.setPeriod_time(jsonObj.optString("period_time"));
							info.setCreate_time(jsonObj.optString("create_time"));
							info.setUpdate_time(jsonObj.optString("update_time"));
							list.add(info);
						}
					}
					Message message = replyHandler
							.obtainMessage(messageType);
					message.obj = list;
					replyHandler.sendMessage(message);
				}else if("100004".equals(code)){
					 this.payload = json.getString("msg");
					 startRequest(100004);
				}
				else if("100005".equals(code)){
					this.payload = json.getString("msg");
					 startRequest(100005);
				}else if("300010".equals(code)){
					// Code 300010 gets its own what value, 25, with the server msg as obj and no
					// arg1.
					Message message = replyHandler.obtainMessage(25);
					message.obj = json.getString("msg");
					replyHandler.sendMessage(message);
				}
				else{
					// Other codes go out as what 1, with msg as obj and messageType in arg1.
					Message message = replyHandler.obtainMessage(1);
					message.obj = json.getString("msg");
					message.arg1=messageType;
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				// A JSON failure sends what 20 and a null result sends what 0, and neither sets
				// arg1.
				Message message = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}
	/**
	 * The retry uses the stored token, and generalToken is not used.
	 */
	@Override
	public void onComplete(String generalToken) {
		onPrepared(this.replyHandler, this.params, this.messageType, this.token);
	}
	@Override
	public void addParam(BasicNameValuePair nameValuePair) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(nameValuePair);
	}
	@Override
	public void onFailure(String msg) {
		dispatchMessage(replyHandler, msg,this.payload);
	}
}
