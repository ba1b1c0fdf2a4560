/*
 * Loads grade entries from Game/Grade_list on a background thread and sends them to the caller's
 * Handler as GameDetailInfo objects. onPrepared stores the handler, what, params and tag before
 * starting a RequestRunnable with this object as callback; onComplete repeats the request from
 * those saved values. Each entry's user_type object is copied into a KeyValueHolder attached to
 * that entry.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.gameDetail.GameDetailInfo;
import com.garretix.gameDetail.KeyValueHolder;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GradeListRequest extends ApiRequest implements
		RequestCallback {

	Handler handler;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private int what;
	private String tag;
	private String Endpoint="Game/Grade_list";

	/**
	 * The context is not kept, and the endpoint is fixed.
	 */
	public GradeListRequest(Context context) {
		 
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int what, String tag) {
		this.handler = handler;
		this.what = what;
		this.params = params;
		this.tag = tag;
		RequestRunnable r = new RequestRunnable(Endpoint, this.params,
				this, tag);
		new Thread(r).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONObject res = new JSONObject(response.toString());
				String code = res.getString("code");
				// time is read before the code is checked, so a response without it throws
				// JSONException and sends message 20 even when the code reports an error.
				String time=res.getString("time");
				if ("0".equals(code)) {
					// optJSONArray gives null for a missing or non-array data, which leaves the
					// list empty but still sends a success message.
					JSONArray array = res.optJSONArray("data");
					List<GameDetailInfo> list = new ArrayList<GameDetailInfo>();
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObject = array.getJSONObject(i);
							GameDetailInfo gameList = new GameDetailInfo();
							gameList.setDescription(jsonObject.getString("create_time"));
							gameList.setIconUrl(jsonObject.getString("grade"));
							gameList.setGameId(jsonObject.getString("nickname"));
							gameList.setHtmlUrl(jsonObject.getString("review"));
							gameList.setGameName(jsonObject.getString("uid"));
							// Every entry gets the same response-level time value.
							gameList.setShortDescription(time);
							gameList.setTitle(jsonObject.getString("gender"));						
							KeyValueHolder keyValueHolder = new KeyValueHolder();
							// optJSONObject returns null when "user_type" is absent, so an
							// empty object stands in there.
							JSONObject userType = jsonObject.optJSONObject("user_type");
							if (userType == null)
								userType = new JSONObject();
							// With user_type absent, title and tone both read as empty strings.
							keyValueHolder.setValue(userType.optString("title"));
							keyValueHolder.setKey(userType.optString("tone"));
							gameList.setListener(keyValueHolder);
							list.add(gameList);
						}
					}
					Message m = handler.obtainMessage(what);
					m.obj = list;
					handler.sendMessage(m);
				} else if ("100004".equals(code)) {
					payload=res.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload=res.getString("msg");
					startRequest(100005);
				}else{
					Message m = handler.obtainMessage(11);
					m.obj = res.getString("msg");
					handler.sendMessage(m);
				}
			} catch (JSONException e) {
				Message m = handler.obtainMessage(20);
				handler.sendMessage(m);
			}
		} else {
			Message m = handler.obtainMessage(0);
			handler.sendMessage(m);
		}

	}

	@Override
	public void onComplete(String result) {
		onPrepared(handler, params, what, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);
	}

}
