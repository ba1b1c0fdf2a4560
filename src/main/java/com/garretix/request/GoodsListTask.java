/*
 * Requests a goods list and delivers a List of GiftCodeItem to a Handler under the message type
 * given to onPrepared. The constructor keeps the URL and a ConfigManager. onPrepared stores
 * handler, message type, token and params, then starts a RequestRunnable with this object as its
 * callback. On code "0", each data element becomes one item whose fields come from optString, so
 * missing item keys give empty strings. The JSON-failure, null-result and generic-error messages
 * set arg1 to the message type, but the 300010 message does not.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches goods and maps each item into GiftCodeItem, building image URLs from the cached icon
 * template.
 */
public class GoodsListTask extends com.garretix.network.ApiRequest implements com.garretix.network.RequestCallback {
	private String url;
	private int messageType;
	private Handler replyHandler;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String token;
	
	private ConfigManager iconConfig;
	
	public GoodsListTask ( String url ,Context context){
		this.url = url;
		iconConfig = ConfigManager.getInstance(context);
	}
	
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String token) {
		this.replyHandler = handler;
		this.messageType = messageType;
		this.token = token;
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
					
					GameIconInfo iconInfo = iconConfig.getIconInfo();
					
					// getJSONArray requires data to be an array; a missing or non-array data key
					// throws and is reported as what 20.
					JSONArray jsonAry = json.getJSONArray("data");
					List<GiftCodeItem> list = new ArrayList<GiftCodeItem>();
					// With an empty array the loop never reads time, so a reply lacking time still
					// succeeds. With one or more items, a missing time throws and the whole list
					// is dropped.
					for(int i=0;i<jsonAry.length();i++){
						JSONObject jsonObj = jsonAry.getJSONObject(i);
						GiftCodeItem good=new GiftCodeItem();
						// The top-level "time" is read for every item, so each GiftCodeItem gets the
						// same unit.
						good.setUnit(json.getString("time"));
						good.setBrand(jsonObj.optString("id"));
						good.setStatus(jsonObj.optString("title"));
						good.setRating(jsonObj.optString("score"));
						good.setDeliveryDate(jsonObj.optString("count"));
						good.setShareUrl(jsonObj.optString("exchange"));
						// Only the cover image uses a template: each "@" in the goods icon
						// template is replaced by the item's icon, and a null template yields just
						// "@".
						good.setCoverImage(iconInfo.getMy_goods_list_icon()==null ? "@" : iconInfo.getMy_goods_list_icon().replace("@", jsonObj.optString("icon")));
						good.setThumbnail(jsonObj.optString("expires_in"));
						good.setTag(jsonObj.optString("code"));
						good.setPhone(jsonObj.optString("expires_in_type"));
						good.setGoodsStatus(jsonObj.optString("goods_status"));
						good.setRank(jsonObj.optString("create_time"));
						good.setNotice(jsonObj.optString("deal_id"));
						good.setRemain(jsonObj.optString("end_time"));
						good.setName(jsonObj.optString("old_score"));
						good.setEndTime(jsonObj.optString("type"));
						good.setModel(jsonObj.optString("goods_id"));
						list.add(good);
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
				}
				else if("300010".equals(code)){
					// Code 300010 is sent as what 1 like other errors, but without arg1.
					Message message = replyHandler.obtainMessage(1);
					message.obj = json.getString("msg");
					replyHandler.sendMessage(message);
				}
				else{
					Message message = replyHandler.obtainMessage(1);
					message.obj = json.getString("msg");
					message.arg1=messageType;
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				// The stack trace is printed before the handler is told, and arg1 still identifies
				// the request.
				e.printStackTrace();
				Message message = replyHandler.obtainMessage(20);
				message.arg1=messageType;
				replyHandler.sendMessage(message);
			}
		} else {
			// A null result is sent as what 0, with the message type in arg1.
			Message message = replyHandler.obtainMessage(0);
			message.arg1=messageType;
			replyHandler.sendMessage(message);
		}
	}
	@Override
	public void onComplete(String generalToken) {
		// The retry uses the stored token, not generalToken.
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
