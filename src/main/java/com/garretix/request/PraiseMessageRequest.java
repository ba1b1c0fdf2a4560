/*
 * Fetches the messages in which others praised the user and gives the Handler a list of
 * MessagePraiseMe objects built by Gson. onPrepared stores the handler, what, tag and parameters,
 * then starts a RequestRunnable on a fixed endpoint on a new thread. onResult reads the reply's
 * "code", stamps each item with the reply's top-level time, and sends the list. Codes 100004 and
 * 100005 keep the msg in payload and call startRequest. onComplete repeats the request, and
 * onFailure reports payload through dispatchMessage.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.MessagePraiseMe;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【赞我的消息！】
 */
public class PraiseMessageRequest extends ApiRequest implements RequestCallback{
	/**
	 * handler 更新UI
	 */
	private Handler handler;
	/**
	 * 信息类型
	 */
	private int what;
	/**
	 * get post标识
	 */
	private String tag;
	/**
	 * 网络请求参数
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params_, int what_, String tag_){
		this.handler = handler;
		this.what = what_;
		this.tag = tag_;
		this.params = params_;
		// The endpoint is fixed, so only the parameters and the what value vary between calls.
		RequestRunnable requestRunnable = new RequestRunnable("Forum/ForumMessage/getMessageListsByPraise", params, this, tag_);
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}

	/**
	 * 获取网络请求数据并更新UI
	 * @param result 数据结果
	 */
	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				String code = jsonObject.getString("code");
				if ("0".equals(code)) {
					// optJSONArray returns null when data is missing or is not an array, and that
					// case is treated as an empty list.
					JSONArray data = jsonObject.optJSONArray("data");
					// A missing or non-array data becomes an empty array, so Gson returns an empty
					// list rather than null.
					if (data == null) {
						data = new JSONArray();
					}
					List<MessagePraiseMe> messagePraiseMeList = new ArrayList<MessagePraiseMe>();
					Gson gson = new Gson();
					// The TypeToken subclass keeps the generic type List<MessagePraiseMe>, so Gson
					// builds typed elements.
					Type type = new PraiseMessageListType(this).getType();
					messagePraiseMeList = gson.fromJson(data.toString(), type);
					// Every item gets the same time, taken from the top level of the reply, not
					// from the item. optString gives "" when time is absent. For example, a reply
					// with two items and time "T" gives two items with time "T".
					for (int i = 0; i < messagePraiseMeList.size(); i++) {
						messagePraiseMeList.get(i).setTime(jsonObject.optString("time"));
					}
					Message message = handler.obtainMessage(what);
					message.obj = messagePraiseMeList;
					handler.sendMessage(message);
				} else if ("100004".equals(code)) {
					payload = jsonObject.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = jsonObject.getString("msg");
					startRequest(100005);
				} else if ("300010".equals(code)) {
					Message message = handler.obtainMessage(1);
					message.obj = jsonObject.getString("msg");
					handler.sendMessage(message);
				} else {
					Message message = handler.obtainMessage(1);
					message.obj = jsonObject.getString("msg");
					message.arg1 = what;
					handler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message = handler.obtainMessage(20);
				message.arg1 = what;
				handler.sendMessage(message);
			}
		} else {
			Message message = handler.obtainMessage(0);
			message.arg1 = what;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String result) {
		// The saved handler, params, what and tag are reused, so onPrepared must have run.
		onPrepared(handler, params, what, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// The list may be replaced by the next onPrepared, which would drop values added here.
		if(params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String err) {
		dispatchMessage(handler, err, payload);
	}
}
