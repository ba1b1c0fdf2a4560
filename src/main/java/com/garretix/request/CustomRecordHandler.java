/*
 * Fetches a list of records from the URL given at construction and builds CustomRecord objects,
 * each with a nested GameSource, for the caller's Handler. onPrepared stores tag, params, success
 * what and Handler, then runs the RequestRunnable on a new thread. onResult uses those fields to
 * reply, and onComplete sends the request again with them. On code "0" a missing data array yields
 * an empty list, while each item that is present must carry a source object with id, title and
 * logo. Codes 100004 and 100005 keep msg in payload and call startRequest, and other codes post
 * what 5 with msg.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.CustomRecord;
import com.garretix.pojo.GameIconInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomRecordHandler extends ApiRequest implements RequestCallback {

	@Override
	public void onPrepared(Handler hand, List<NameValuePair> params,
			int successWhat, String requestUrl) {
		this.tag = requestUrl;
		this.params = params;
		this.successWhat = successWhat;
		this.replyHandler = hand;
		RequestRunnable run = new RequestRunnable(url, this.params, this,
				requestUrl);
		new Thread(run).start();
	}

	private Handler replyHandler;

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			try {
				JSONObject jo = new JSONObject(obj.toString());
				String code = jo.getString("code");
				// The icon templates are fetched from ConfigManager on every reply, before the
				// code is checked.
				GameIconInfo iconInfo = config.getGameIconInfo();
				if ("0".equals(code)) {
					// optJSONArray returns null when data is absent or not an array, so success
					// then posts an empty list.
					JSONArray ja = jo.optJSONArray("data");
					List<CustomRecord> list = new ArrayList<CustomRecord>();
					if(null != ja) {
						for (int i = 0; i < ja.length(); i++) {
							JSONObject obj1 = ja.getJSONObject(i);
							CustomRecord info = new CustomRecord();
							// optString returns a default instead of throwing for missing plain
							// fields, unlike the getString calls on source below.
							info.setId(obj1.optString("id"));
							info.setGame_id(obj1.optString("game_id"));
							info.setOrder_number(obj1.optString("order_number"));
							info.setAmount(obj1.optString("amount"));
							info.setInfo(obj1.optString("info"));
							info.setCreate_time(obj1.optString("create_time"));
							// source is re-parsed from its string form; a missing or malformed
							// source throws JSONException, which drops the whole list and posts
							// what 20.
							JSONObject sourceobj= new JSONObject(obj1.optString("source"));
							CustomRecord.GameSource gSource= new CustomRecord.GameSource();
							gSource.setId(sourceobj.getString("id"));
							gSource.setTitle(sourceobj.getString("title"));
							// the icon template marks the place of the logo path with "@"
							gSource.setLogo(iconInfo.getCategory_icon()==null?"@":iconInfo.getCategory_icon().replace("@",sourceobj.getString("logo")));
							info.setGameSource(gSource);
							
							list.add(info);
						}
					}
					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = list;
					replyHandler.sendMessage(msg);
				} else {
					if ("100004".equals(code)) {
						this.payload = jo.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						this.payload = jo.getString("msg");
						startRequest(100005);
					} else {
						// Other codes post what 5 with msg but no arg1.
						Message msg = replyHandler.obtainMessage(5);
						msg.obj = jo.getString("msg");
						replyHandler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				// Any parse error posts what 20 with neither obj nor arg1.
				Message msg = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(msg);
			}
		} else {
			Message msg = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(msg);
		}
	}

	private String tag;
	private String url;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private int successWhat;
	
	private ConfigManager config;

	/**
	 * ConfigManager is obtained here and queried again on each reply.
	 */
	public CustomRecordHandler(String url, Context mContext) {
		this.url = url;
		config = ConfigManager.getInstance(mContext);
	}

	/**
	 * Replays the last request through onPrepared with the stored fields.
	 */
	@Override
	public void onComplete(String response) {
		onPrepared(replyHandler, params, successWhat, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(param);
	}

	@Override
	public void onFailure(String error) {
		dispatchMessage(replyHandler, error, payload);
	}
}
