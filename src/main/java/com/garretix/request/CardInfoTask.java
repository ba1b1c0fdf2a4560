/*
 * Requests one member card on a background thread and reports the outcome to a Handler as
 * Messages. onPrepared stores the handler, token and parameter list, then starts a RequestRunnable
 * that gets this object as its callback. onResult parses the reply and, on code "0", builds a
 * MyCardInfo and sends it under the message type fixed by the constructor. Codes 100004 and 100005
 * store the server text in payload and call startRequest; onComplete repeats the request from the
 * stored fields, and onFailure hands payload to dispatchMessage. onPrepared must run before any
 * reply arrives, because onResult and onFailure both dereference replyHandler.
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
import org.json.JSONException;
import org.json.JSONObject;

public class CardInfoTask extends com.garretix.network.ApiRequest implements com.garretix.network.RequestCallback {
	CardInfoTask self = this;
	private String url;
	private int messageType;
	Handler replyHandler;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String token;
	/**
	 * The messageType argument is not used here, so replies always carry the value given to the
	 * constructor. The params argument replaces the field, so parameters added earlier through
	 * addParam survive only if that same list is passed in.
	 */
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String token) {
		this.replyHandler = handler;
		this.token = token;
		this.params = params;
		RequestRunnable h = new RequestRunnable(this.url, this.params, this, token);
		new Thread(h).start();
	}
	
	public CardInfoTask ( String url , int messageType){
		this.messageType = messageType;
		this.url = url;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				// getString turns a numeric code into text, so both {"code":0} and {"code":"0"}
				// reach the success branch. A missing code key throws and is reported as message
				// 20.
				JSONObject json = new JSONObject(result.toString());
				String code = json.getString("code");
				if ("0".equals(code)) {
					MyCardInfo cardInfo=new MyCardInfo();
					// data is read as text and parsed again, which works whether the server sends
					// a nested object or a JSON-encoded string.
					String data = json.getString("data");
					JSONObject jsonCardInfo = new JSONObject(data.toString());
					// optString yields an empty string for any missing card field, so an
					// incomplete card still produces a MyCardInfo instead of an error.
					cardInfo.setId(jsonCardInfo.optString("id"));
					cardInfo.setMember_guid(jsonCardInfo.optString("member_guid"));
					cardInfo.setMember_name(jsonCardInfo.optString("member_name"));
					cardInfo.setMember_tel(jsonCardInfo.optString("member_tel"));
					cardInfo.setCard_guid(jsonCardInfo.optString("card_guid"));
					cardInfo.setCard_shop_guid(jsonCardInfo.optString("card_shop_guid"));
					cardInfo.setCard_shop_name(jsonCardInfo.optString("card_shop_name"));
					cardInfo.setCard_number(jsonCardInfo.optString("card_number"));
					cardInfo.setCard_name(jsonCardInfo.optString("card_name"));
					cardInfo.setGrant_time(jsonCardInfo.optString("grant_time"));
					cardInfo.setPeriod_time(jsonCardInfo.optString("period_time"));
					cardInfo.setCreate_time(jsonCardInfo.optString("create_time"));
					cardInfo.setUpdate_time(jsonCardInfo.optString("update_time"));
					cardInfo.setCoins(jsonCardInfo.optString("coins"));
					cardInfo.setIntegrals(jsonCardInfo.optString("integrals"));
					cardInfo.setTickets(jsonCardInfo.optString("tickets"));
					Message message = replyHandler
							.obtainMessage(messageType);
					message.obj = cardInfo;
					replyHandler.sendMessage(message);
				}else if("100004".equals(code)){
					 // payload holds the server msg, which onFailure later passes to
					 // dispatchMessage.
					 this.payload = json.getString("msg");
					 startRequest(100004);
				}
				else if("100005".equals(code)){
					this.payload = json.getString("msg");
					 startRequest(100005);
				}
				else{
					// Any other code goes out as what 1, with the server msg as obj and this
					// task's message type in arg1, so one handler can tell which request failed.
					Message message = replyHandler.obtainMessage(1);
					message.obj = json.getString("msg");
					message.arg1=messageType;
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				// Malformed JSON, or a missing code, data or msg key, ends here as what 20 with no
				// obj.
				Message message = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(message);
			}
		} else {
			// A null result is reported as what 0.
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}
	/**
	 * The generalToken argument is ignored, and the retry reuses the token stored by the last
	 * onPrepared.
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
