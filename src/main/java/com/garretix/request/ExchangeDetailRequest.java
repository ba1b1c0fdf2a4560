/*
 * Loads one exchangeable goods item from the URL given to the constructor and posts it to a
 * Handler as a GoodsInfo. onPrepared saves the handler, parameters and tag and starts a
 * RequestRunnable thread with this object as its callback. onResult reads the "data" object and
 * builds image URLs by putting server names into "@" templates from the ConfigManager's
 * GameIconInfo. The result is sent under the constructor's what code. Errors map to what 1, 25, 20
 * or 0, and codes 100004/100005 go through startRequest with the msg stored in payload for
 * onFailure.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garretix.db.ConfigManager;
import com.garretix.market.GoodsInfo;
import com.garretix.market.ImageTextItem;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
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
 * 商品兑换详情 专场
 */
public class ExchangeDetailRequest extends ApiRequest implements
		RequestCallback {
	private Handler replyHandler;
	private String url;
	/**
	 * Set only in the constructor. onPrepared ignores its own messageWhat argument, so this is the
	 * what code used for every successful reply and every re-send.
	 */
	private int messageWhat;
	private String requestTag;
	private ConfigManager config;

	public ExchangeDetailRequest(String url, int messageWhat, Context context) {
		this.messageWhat = messageWhat;
		this.url = url;
		// The ConfigManager is taken from its getInstance call once here and read on each
		// successful reply for the URL templates.
		this.config = ConfigManager.getInstance(context);
	}

	List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageWhat, String requestTag) {
		this.replyHandler = handler;
		this.params = params;
		this.requestTag = requestTag;
		RequestRunnable runnable = new RequestRunnable(url, this.params, this,
				requestTag);
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				Message message;
				JSONObject obj = new JSONObject(result.toString());
				String code = obj.getString("code");
				if ("0".equals(code)) {

					// 成功
					
					GameIconInfo items = config.getGameIconInfo();
					// 处理数据部分
					JSONObject jo = obj.getJSONObject("data");
					// Every field below that is read with getString is required. One missing key
					// throws JSONException, the reply becomes what 20, and no partial GoodsInfo is
					// posted.
					GoodsInfo goodsInfo = new GiftCodeItem();
					goodsInfo.setName(jo.getString("old_score"));
					// The Mall_detail template has each "@" replaced with the icon name. For
					// example, template "p/@.jpg" and icon "a7" give "p/a7.jpg". With no template
					// the URL is the bare "@".
					goodsInfo.setCoverImage(items.getMall_detail() == null ? "@" : items.getMall_detail().replace("@", jo.getString("icon")));
					goodsInfo.setDeliveryDate(jo.getString("count"));
					goodsInfo.setAddress(jo.getString("user_exchange"));
					goodsInfo.setStartTime(jo.getString("score"));
					JSONArray array = jo.optJSONArray("image");
					// images stays unset when "image" is missing or is not an array.
					if (!"null".equals(array) && array != null) {
						List<String> images = new ArrayList<String>();
						for (int i = 0; i < array.length(); i++) {
							// Gallery images use the Goods_detail_android template rather than
							// Mall_detail, with the same "@" substitution.
							images.add(items.getGoods_detail_android() == null ? "@" : items.getGoods_detail_android().replace("@", array.getString(i)));
						}
						goodsInfo.setImages(images);
					}
					goodsInfo.setEndTime(jo.getString("type"));
					goodsInfo.setBrand(jo.getString("id"));
					goodsInfo.setStatus(jo.getString("title"));
					goodsInfo.setPrice(jo.getString("old_gold"));
					goodsInfo.setSales(jo.getString("update_time"));
					// Each "description" entry becomes one ImageTextItem of text plus optional
					// image. getJSONObject throws for an entry that is not an object, which also
					// ends in what 20.
					JSONArray array1 = jo.optJSONArray("description");
					if (!"null".equals(array1) && array1 != null) {
						List<ImageTextItem> list = new ArrayList<ImageTextItem>();
						for (int i = 0; i < array1.length(); i++) {
							ImageTextItem imageTextItem = new ImageTextItem();
							imageTextItem.setText(array1.getJSONObject(i)
									.optString("info"));
							String eachImage = array1.getJSONObject(i).optString("image");
							// An empty or missing image gives an empty URL instead of a template
							// with nothing put in place of "@".
							if (TextUtils.isEmpty(eachImage)) {
								imageTextItem.setImageUrl("");
							}else{
								imageTextItem.setImageUrl(items.getMall_detail() == null ? "@" : items.getMall_detail().replace("@", eachImage));
							}
							list.add(imageTextItem);
						}
						goodsInfo.setSkus(list);
					}
					goodsInfo.setPhoto(jo.getString("game_id"));
					goodsInfo.setRank(jo.getString("create_time"));
					goodsInfo.setExchangeCount(jo.getString("start_time"));
					goodsInfo.setStock(jo.getString("gold"));
					goodsInfo.setShareUrl(jo.getString("exchange"));
					goodsInfo.setDetail(jo.getString("allow_repeat"));
					goodsInfo.setDescription(jo.getString("short_explain"));
					goodsInfo.setRemain(jo.getString("end_time"));
					message = replyHandler.obtainMessage(messageWhat);
					message.obj = goodsInfo;
					replyHandler.sendMessage(message);
				}else if ("100004".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100005);
				}else if ("300010".equals(code)) {
					// Code 300010 uses what 25 here, not the what 1 used for other server errors.
					message = replyHandler.obtainMessage(25);
					message.obj = obj.getString("msg");
					replyHandler.sendMessage(message);
				} else {
					message = replyHandler.obtainMessage(1);
					message.obj = obj.getString("msg");
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				// Error messages in this class carry no arg1, so the handler sees only the what
				// code.
				Message message = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String url) {
		// Repeats the request with the stored handler, params and tag. The what code still comes
		// from the constructor.
		onPrepared(replyHandler, this.params, messageWhat, requestTag);
	}

	@Override
	public void addParam(BasicNameValuePair params) {
		// A null list is replaced before adding, so addParam works even after onPrepared was given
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
