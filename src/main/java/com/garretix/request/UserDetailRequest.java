/*
 * Fetches a user's full profile on a background thread and posts it to the Handler as a
 * GetUserInfo whose twelve fields, uid through vip_card, are copied as strings. onPrepared stores
 * and sends the caller's params list, and onComplete resends it with the same handler and tag.
 * Codes 100004 and 100005 keep the server msg in payload and call startRequest, and any other
 * non-zero code posts what 1 with msg. A JSON error posts what 20 with no object, and a null
 * response posts what 0.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.pojo.GetUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

/**
 * 获取用户详细信息
 * 
 */
public class UserDetailRequest extends ApiRequest implements RequestCallback {
	private int successWhat;// 自定义参数
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private Handler handler;
	private String url;
	private String tag;

	public UserDetailRequest(String url, int successWhat) {
		super();
		this.successWhat = successWhat;
		this.url = url;
	}

	/**
	 * The successWhat argument is not used; the success message takes the constructor's value.
	 * params replaces the field, so anything addParam put there earlier is not sent.
	 */
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int successWhat, String tag) {
		this.handler = handler;
		this.tag = tag;
		this.params = params;
		RequestRunnable h1 = new RequestRunnable(url, params, this, tag);
		new Thread(h1).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONObject result = new JSONObject(response.toString());
				String code = result.getString("code");
				if (code.equals("0")) {
					GetUserInfo info = new GetUserInfo();
					String data = result.getString("data");
					JSONObject jsons = new JSONObject(data.toString());

					// Each key must be present. getString on a missing key throws, and the whole
					// profile is reported as what 20 rather than partly filled.
					info.setId(jsons.getString("uid"));
					info.setMobile(jsons.getString("mobile"));
					info.setNickname(jsons.getString("nickname"));
					info.setEmail(jsons.getString("email"));
					info.setBirthday(jsons.getString("birthday"));
					info.setGender(jsons.getString("gender"));
					info.setLast_login_time(jsons
							.getString("last_login_time"));
					info.setCreate_time(jsons.getString("create_time"));
					info.setStatus(jsons.getString("status"));
					info.setScore(jsons.getString("score"));
					info.setGold(jsons.getString("gold"));
					info.setVip_card(jsons.getString("vip_card"));
					Message m = handler.obtainMessage(successWhat);
					m.obj = info;
					handler.sendMessage(m);
				} else {
					if ("100004".equals(code)) {
						payload = result.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						payload = result.getString("msg");
						startRequest(100005);
					} else {
						Message m = handler.obtainMessage(1);
						m.obj = result.getString("msg");
						handler.sendMessage(m);
					}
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
	public void onComplete(String arg0) {
		onPrepared(handler, params, successWhat, tag);
	}

	/**
	 * This adds to the list last given to onPrepared, so the change is sent by the next
	 * onComplete.
	 */
	@Override
	public void addParam(BasicNameValuePair param) {
		if (params == null) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(param);
	}

	@Override
	public void onFailure(String msg) {
		dispatchMessage(handler,msg,payload);
	}
}
