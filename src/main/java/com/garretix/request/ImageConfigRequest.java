/*
 * Fetches image and link settings on a background thread and stores them: the avatar root path, QR
 * code and open-card URL go to UserPrefs, and fifteen keys from image_new go to
 * ConfigManager.saveIconInfo as one ContentValues. onPrepared starts a RequestRunnable that calls
 * back onResult with the raw response. onResult then reports to the Handler given to onPrepared.
 * Codes 100004 and 100005 keep the server msg in payload and call startRequest. onComplete re-runs
 * onPrepared with the stored handler and tag, and onFailure forwards to dispatchMessage.
 */
package com.garretix.request;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.util.UserPrefs;

/**
 * 获取配置信息
 */
public class ImageConfigRequest extends ApiRequest implements RequestCallback {

	Handler handler;
	private  Context context;
	/**
	 * Obtained once in the constructor; onResult writes the icon templates into this store.
	 */
	private  ConfigManager dataStore;
	private int successWhat;
	private List<NameValuePair> params;
	/**
	 * This is the list that is sent, because onPrepared passes it rather than its params argument,
	 * so request fields must be added through addParam.
	 */
	List<NameValuePair> postParams = new ArrayList<NameValuePair>();
	private String url;
	private String tag;

	public ImageConfigRequest(String url, int successWhat, Context context) {
		super();
		this.successWhat=successWhat;
		this.url = url;
		this.context = context;
		dataStore= ConfigManager.getInstance(context);
	}

	/**
	 * The successWhat argument is ignored and the constructor's value is used. handler must be set
	 * here before onResult runs, since the result, error and parse-failure branches all post to
	 * it.
	 */
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int successWhat, String tag) {
		this.handler = handler;
		this.params=params;
		this.tag=tag;
		RequestRunnable h1 = new RequestRunnable(url, postParams ,this,tag);
		new Thread(h1).start();
	}



	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONObject result = new JSONObject(response.toString());
				String code = result.getString("code");
				if (code.equals("0")) {
					String data = result.getString("data");
					JSONObject jsons = new JSONObject(data.toString());
					String avatars = jsons.getString("avatar");
					JSONObject json1 = new JSONObject(avatars.toString());
					// These three preference writes happen before image_new is read, so a missing
					// key further down leaves them saved while the icon save and success message
					// are skipped.
					UserPrefs.setAvatar(context, json1.getString("rootpath"));
					UserPrefs.setQrCode(context, jsons.getString("qr_code"));
					UserPrefs.setBindVip(context, jsons.getString("open_card_url"));
					String image_new = jsons.getString("image_new");
					JSONObject json = new JSONObject(image_new.toString());
					// Each column name matches the JSON key it is copied from; one missing key
					// throws JSONException and nothing reaches dataStore.
					ContentValues cv=new ContentValues();
					cv.put("ad_carousel",json.getString("ad_carousel"));
					cv.put("ad_list",json.getString("ad_list"));
					cv.put("category_icon",json.getString("category_icon"));
					cv.put("game_icon",json.getString("game_icon"));
					cv.put("game_snapshot",json.getString("game_snapshot"));
					cv.put("android_mall_home_category_icon",json.getString("android_mall_home_category_icon"));
					cv.put("android_mall_home_goods_icon",json.getString("android_mall_home_goods_icon"));
					cv.put("mall_lists_icon",json.getString("mall_lists_icon"));
					cv.put("mall_detail",json.getString("mall_detail"));
					cv.put("task_icon",json.getString("task_icon"));
					cv.put("task_snapshot",json.getString("task_snapshot"));
					cv.put("goods_detail_android",json.getString("goods_detail_android"));
					cv.put("my_goods_list_icon",json.getString("my_goods_list_icon"));
					cv.put("forum_post_image",json.getString("forum_post_image"));
					cv.put("forum_post_snapshot",json.getString("forum_post_snapshot"));
					dataStore.saveIconInfo(cv);

					Message m = handler.obtainMessage(successWhat);
					m.obj = m;
					handler.sendMessage(m);
				} else {
					if ("100004".equals(code)) {
						payload = result.getString("msg");
						startRequest(100004);

					} else if ("100005".equals(code)) {
						payload = result.getString("msg");
						startRequest(100005);

					} else {
						// Other non-zero codes post what 5 with the server's msg text.
						Message m = handler.obtainMessage(5);
						m.obj = result.getString("msg");
						handler.sendMessage(m);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message m = handler.obtainMessage(20);
				m.obj = "解析异常";
				handler.sendMessage(m);
			}

		} else {
			Message m = handler.obtainMessage(0);
			handler.sendMessage(m);
		}
	}

	@Override
	public void onComplete(String arg0) {
		onPrepared(handler, params, successWhat, tag);
	}
	@Override
	public void addParam(BasicNameValuePair param) {
		if (postParams == null) {
			postParams = new ArrayList<NameValuePair>();
		}
		postParams.add(param);
	}
	@Override
	public void onFailure(String msg) {
		dispatchMessage(handler, msg, payload);
	}
}
