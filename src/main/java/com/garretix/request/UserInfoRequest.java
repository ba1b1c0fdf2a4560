/*
 * Fetches the personal-center summary on a background thread: uid, mobile, nickname, gold and
 * score go into a GetUserInfo that is posted to the Handler as successWhat. Unlike its siblings,
 * this class takes successWhat from onPrepared's argument rather than the constructor, and
 * onComplete's resend reuses that value. Code 300010 posts what 25 and other failures post what 1,
 * each with the server msg. A JSON error posts what 20, and a null response posts what 0.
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
 * 个人中心
 */
public class UserInfoRequest extends ApiRequest implements RequestCallback {

	private Handler handler;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private int successWhat;// 自定义参数
	private String url;// 完整链接
	private String tag;

	/**
	 * This form leaves url null; only the String constructor sets the address that onPrepared
	 * uses.
	 */
	public UserInfoRequest() {
		super();
	}

	public UserInfoRequest(String url) {
		this.url = url;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int successWhat, String tag) {
		this.handler = handler;
		this.tag = tag;
		this.successWhat = successWhat;
		// The caller's list is kept and sent. Entries added with addParam afterwards go into that
		// same list and are sent by onComplete.
		this.params = params;
		RequestRunnable h1 = new RequestRunnable(url, this.params, this, tag);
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
					info.setId(jsons.getString("uid"));
					info.setMobile(jsons.getString("mobile"));
					info.setNickname(jsons.getString("nickname"));
					info.setGold(jsons.getString("gold"));
					info.setScore(jsons.getString("score"));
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
					} else if ("300010".equals(code)) {
						Message m = handler.obtainMessage(25);
						m.obj = result.getString("msg");
						handler.sendMessage(m);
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

	@Override
	public void addParam(BasicNameValuePair param) {
		if (params == null) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(param);
	}

	@Override
	public void onFailure(String msg) {
		dispatchMessage(handler, msg, payload);
	}

}
