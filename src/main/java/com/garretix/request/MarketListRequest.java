/*
 * Downloads the mall's category list from the constructor's URL and posts it to a Handler as a
 * list of MarketInfo. Each MarketInfo can hold its goods as MarketInfoLittle entries. onPrepared
 * saves the handler, what code, parameters and tag and starts a RequestRunnable thread with this
 * object as its callback. onResult parses the reply and branches on "code". Icon URLs are built by
 * putting server icon names into "@" templates from the ConfigManager's GameIconInfo. Codes
 * 100004/100005 store msg in payload and call startRequest; onComplete re-sends from the stored
 * fields and onFailure reports payload.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.MarketInfo;
import com.garretix.pojo.MarketInfo.MarketInfoLittle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品专场 请求数据
 */
public class MarketListRequest extends ApiRequest implements RequestCallback{
	private Handler replyHandler;
	/**
	 * Obtained from ConfigManager.getInstance in the constructor and read on each successful reply
	 * for icon URL templates.
	 */
	private ConfigManager config;
	private String url;
	private String requestTag;
	/**
	 * Taken from onPrepared, not the constructor, so onComplete reuses whatever what code the last
	 * onPrepared call supplied.
	 */
	private int messageWhat;
	public MarketListRequest(String url, Context context) {
		this.url = url;
		this.config = ConfigManager.getInstance(context);
	}
	
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageWhat, String requestTag) {
		this.messageWhat = messageWhat;
		this.replyHandler = handler;
		// The caller's list itself is stored, so a later addParam appends to that same list
		// object.
		this.params = params;
		this.requestTag = requestTag;
		// Request results come back on a worker thread. All UI delivery goes through replyHandler.
		RequestRunnable runnable = new RequestRunnable(url, params, this, requestTag);
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				Message message;
				JSONObject obj = new JSONObject(result.toString());
				String code = obj.getString("code");
				if ("0".equals(code)) { // 成功
					
					GameIconInfo items = config.getGameIconInfo();
					// getJSONArray throws if "data" is missing or is not an array, which sends
					// the whole response to what 20.
					JSONArray jaArray = obj.getJSONArray("data");
					List<MarketInfo> list = new ArrayList<MarketInfo>();
					for (int i = 0; i < jaArray.length(); i++) {
						// getJSONObject throws for a category entry that is not an object, which
						// turns the whole reply into what 20. Fields inside use optString and
						// default to "".
						JSONObject jsonObject = jaArray.getJSONObject(i);
						MarketInfo marketInfo = new MarketInfo();
						marketInfo.setBig_id(jsonObject.optString("id"));
						// The category icon template has "@" replaced by the icon name. For
						// example, template "c/@.png" and icon "k2" give "c/k2.png". With no
						// template the URL is just "@".
						marketInfo.setBig_icon(items.getAndroid_mall_home_category_icon() == null ? "@" : items.getAndroid_mall_home_category_icon().replace("@", jsonObject.optString("icon")));
						marketInfo.setBig_title(jsonObject.optString("title"));
						marketInfo.setBig_type(jsonObject.optString("type"));
						JSONArray array = jsonObject.optJSONArray("lists");
						// A category without a "lists" array is still added, with its goods list
						// left unset.
						if (array != null) {
							List<MarketInfoLittle> list2 = new ArrayList<MarketInfoLittle>();
							for (int j = 0; j < array.length(); j++) {
								JSONObject jsonObject2 = array.getJSONObject(j);
								MarketInfoLittle marketInfoLittle = new MarketInfoLittle();
								marketInfoLittle.setId(jsonObject2.optString("id"));
								marketInfoLittle.setTitle(jsonObject2.optString("title"));
								marketInfoLittle.setCategory_id(jsonObject2.optString("category_id"));
								marketInfoLittle.setOld_score(jsonObject2.optString("old_score"));
								marketInfoLittle.setScore(jsonObject2.optString("score"));
								marketInfoLittle.setOld_gold(jsonObject2.optString("old_gold"));
								marketInfoLittle.setGold(jsonObject2.optString("gold"));
								marketInfoLittle.setCount(jsonObject2.optString("count") == "null" ? "0" : jsonObject2.optString("count"));
								marketInfoLittle.setExchange(jsonObject2.optString("exchange"));
								// Both icon and android_icon go through the goods icon template,
								// each one substituting its own field.
								marketInfoLittle.setIcon(items.getAndroid_mall_home_goods_icon() == null ? "@" : items.getAndroid_mall_home_goods_icon().replace("@", jsonObject2.optString("icon")));
								marketInfoLittle.setAndroid_icon(items.getAndroid_mall_home_goods_icon() == null ? "@" : items.getAndroid_mall_home_goods_icon().replace("@", jsonObject2.optString("android_icon")));
								marketInfoLittle.setImage(jsonObject2.optString("image"));
								marketInfoLittle.setChannel(jsonObject2.optString("channel"));
								marketInfoLittle.setAllow_repeat(jsonObject2
										.optString("allow_repeat"));
								marketInfoLittle.setStart_time(jsonObject2
										.optString("start_time"));
								marketInfoLittle.setEnd_time(jsonObject2
										.optString("end_time"));
								marketInfoLittle.setCreate_time(jsonObject2
										.optString("create_time"));
								// The server key "new" is stored as type_new.
								marketInfoLittle.setType_new(jsonObject2
										.optString("new"));
								list2.add(marketInfoLittle);
							}
							marketInfo.setMarketInfoLittle(list2);
						}
						list.add(marketInfo);
					}
					message = replyHandler.obtainMessage(messageWhat);
					message.obj = list;
					replyHandler.sendMessage(message);
				}else if ("100004".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100005);
				} else {
					message = replyHandler.obtainMessage(1);
					message.obj = obj.getString("msg");
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Parse failures post what 20 and null results post what 0, both without arg1.
				Message message = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(message);
			}
		} else { // Result 为空
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String url) {
		// Re-sends with the stored handler, params, what code and tag. This depends on onPrepared
		// having run at least once.
		onPrepared(replyHandler, params, messageWhat, requestTag);
	}

	@Override
	public void addParam(BasicNameValuePair params) {
		// Creates the list when it is null, so a parameter can be added after onPrepared received
		// null.
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(params);		
	}

	@Override
	public void onFailure(String url) {
		dispatchMessage(replyHandler, url, payload);
	}

}
