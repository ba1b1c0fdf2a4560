/*
 * Fetches the details of one exchange item from a caller-given path on a background thread and
 * posts a GiftExchangeInfo to the caller's Handler. onPrepared saves the handler, method, success
 * code and parameters, then starts a RequestRunnable that reports back through onResult. Images
 * and icons are built by putting values from the reply into the mall templates from ConfigManager.
 * Failure messages carry successWhat in arg1, so a single handler can tell which request failed.
 * For codes 100004 and 100005, startRequest is called, and onComplete replays the request.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.GiftExchangeInfo;
import com.garretix.pojo.GiftExchangeInfo.Description;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 通过传入兑换详情接口和参数,解析返回的json数据
 */
public class GiftExchangeLoader extends ApiRequest implements RequestCallback{

	Handler replyHandler;
	/**
	 * Starts as an empty list, but onPrepared replaces it with the caller's list, which may be
	 * null; addParam then creates a new one.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String path;
	private String method;
	private int successWhat;
	private ConfigManager configManager;

	public GiftExchangeLoader(String path, Context context) {

		this.path = path;

		configManager = ConfigManager.getInstance(context);

	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> extraParams,
			int successWhat, String interfaceName) {


		this.replyHandler = handler;
		this.method = interfaceName;
		this.successWhat = successWhat;
		
		this.params = extraParams;

		RequestRunnable rr = new RequestRunnable(path, this.params, this,method);
		Thread thread = new Thread(rr);
		thread.start();

	}

	@Override
	public void onResult(Object json) {

		if (json != null) {

			String code;

			try {
				
				// Looks only at the first JSON value. An array, string or number returns without
				// posting any message, while malformed text throws and posts 20.
				Object response = new JSONTokener(json.toString()).nextValue();

				if (!(response instanceof JSONObject)) {
					return;
				}
				
				
				JSONObject goods_info = new JSONObject(json.toString());
				
				code = goods_info.getString("code");

				if ("0".equals(code)) {
					
					GameIconInfo gameIconInfo = configManager.getGameIconInfo();

					String info = goods_info.getString("data");

					JSONObject exchange_info = new JSONObject(info.toString());

					GiftExchangeInfo gie = new GiftExchangeInfo();

					// time is read from the top level of the reply, not from data.
					gie.setServer_time(goods_info.getString("time"));
					gie.setId(exchange_info.getString("id"));
					gie.setGood_id(exchange_info.getString("goods_id"));
					gie.setTitle(exchange_info.getString("title"));

					// A missing or non-array description leaves the field unset, and each element
					// must be an object or getJSONObject throws.
					JSONArray description_info = exchange_info.optJSONArray("description");

					if (!"null".equals(description_info) && null != description_info) {

						List<Description> description_info_list = new ArrayList<Description>();

						for (int h = 0; h < description_info.length(); h++) {

							Description model = new Description();

							model.setInfo(description_info.getJSONObject(h).optString("info"));

							String imageInfo = description_info.getJSONObject(h).optString("image");

							// An empty or missing image gives ""; only non-empty names are put
							// into the mall detail template.
							if (TextUtils.isEmpty(imageInfo)) {

								model.setImage("");

							} else {

								model.setImage(null == gameIconInfo .getMall_detail() ? "@" : gameIconInfo.getMall_detail().replace("@", imageInfo));
							}

							description_info_list.add(model);

						}

						gie.setDescription(description_info_list);

					}

					gie.setType(exchange_info.getString("type"));
					gie.setScore(exchange_info.getString("score"));
					// icon is required and uses the mall list icon template, while the images
					// below use the detail template.
					gie.setIcon(null == gameIconInfo.getMall_lists_icon() ? "@" : gameIconInfo.getMall_lists_icon().replace("@", exchange_info.getString("icon")));

					JSONArray exchange_info_image = exchange_info.optJSONArray("image");

					if (!"null".equals(exchange_info_image) && null != exchange_info_image) {

						List<String> images_list = new ArrayList<String>();

						for (int p = 0; p < exchange_info_image.length(); p++) {

							// Example: detail template "d/@" with image "p.jpg" gives "d/p.jpg";
							// with no template each entry is "@".
							images_list.add(null == gameIconInfo.getMall_detail() ? "@" : gameIconInfo.getMall_detail().replace("@",exchange_info_image.getString(p)));

						}

						gie.setImage(images_list);

					}

					// All of these keys are required. If any one is missing, the parse throws,
					// nothing is delivered and 20 is posted.
					gie.setStart_time(exchange_info.getString("start_time"));
					gie.setEnd_time(exchange_info.getString("end_time"));
					gie.setExpires_in(exchange_info.getString("expires_in"));// 兑换码激活码的有效期
					gie.setCode(exchange_info.getString("code"));
					gie.setGoods_status(exchange_info.getString("goods_status"));
					gie.setCreate_time(exchange_info.getString("create_time"));
					gie.setExpires_in_type(exchange_info.getString("expires_in_type"));
					gie.setGame_id(exchange_info.getString("game_id"));
					gie.setDeal_id(exchange_info.getString("deal_id"));

					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = gie;
					replyHandler.sendMessage(msg);

				} else if("100004".equals(code)){
					
					this.payload = goods_info.getString("msg");
					startRequest(100004);
					
				} else if("100005".equals(code)){
					
					this.payload = goods_info.getString("msg");
					startRequest(100005);
					
				} else if("500003".equals(code)){
					
                    // Code 500003 posts message 26 with the server text and without arg1.
                    Message msg = replyHandler.obtainMessage(26);
					
					msg.obj = goods_info.getString("msg");
					
					replyHandler.sendMessage(msg);
					
				}else {

					// Any other code posts message 1 with the server text, and arg1 tells the
					// handler which request it was.
					Message msg = replyHandler.obtainMessage(1);
					msg.obj = goods_info.getString("msg");
					msg.arg1 = successWhat;
					replyHandler.sendMessage(msg);

				}

			} catch (JSONException e) {

				e.printStackTrace();

				Message msg = replyHandler.obtainMessage(20);
				msg.arg1 = successWhat;
				replyHandler.sendMessage(msg);

			} 

		} else {

			Message msg = replyHandler.obtainMessage(0);
			msg.arg1 = successWhat;
			replyHandler.sendMessage(msg);

		}

	}

	@Override
	public void onComplete(String payload) {

		// Replays the request with the handler, parameters, code and method saved by the last
		// onPrepared.
		this.onPrepared(replyHandler, params, successWhat,method);

	}

	@Override
	public void addParam(BasicNameValuePair basicNameValuePair) {

		if(null == params){
			params = new ArrayList<NameValuePair>();
		}
		params.add(basicNameValuePair);

	}

	@Override
	public void onFailure(String code) {

		dispatchMessage(replyHandler, code, payload);

	}

}
