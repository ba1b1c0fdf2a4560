/*
 * Fetches the messages from friends and delivers them to a Handler as a list of MessageFollowMe
 * objects, built by Gson. onPrepared saves the handler, what, tag and parameters, then starts a
 * RequestRunnable on a fixed endpoint on a new thread. onResult turns the reply's "code" into a
 * Handler message. Codes 100004 and 100005 keep the server's msg in payload and call startRequest.
 * onComplete repeats the saved request, and onFailure passes payload to dispatchMessage.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.MessageFollowMe;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendMessageRequest extends ApiRequest implements RequestCallback{
	private Handler handler;
	/**
	 * what 信息类型
	 */
	private int what;
	/**
	 * tag 判断post，get
	 */
	private String tag;
	/**
	 * 网络请求参数
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	/**
	 * request 准备
	 * @param handler handle更新
	 * @param params_ 参数
	 * @param what_ 信息类型
	 * @param tag_ post get代号
	 */
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params_, int what_, String tag_){
		// The saved values are reused by onComplete, so onPrepared must run before onComplete.
		this.handler = handler;
		this.what = what_;
		this.tag = tag_;
		this.params = params_;
		// The endpoint is fixed, so this class can only fetch the friend message list.
		RequestRunnable requestRunnable = new RequestRunnable("Forum/ForumMessage/getMessageListsByFriend", params, this, tag_);
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}

	/**
	 * 请求结果处理
	 * @param result 返回结果
	 */
	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				String code = jsonObject.getString("code");
				if ("0".equals(code)) {
					// optJSONArray returns null when data is missing or is not an array.
					// In that case the handler is sent an empty list.
					JSONArray data = jsonObject.optJSONArray("data");
					List<MessageFollowMe> messageFansList = new ArrayList<MessageFollowMe>();
					Gson gson = new Gson();
					// FriendMessageListType is a TypeToken subclass, so getType keeps the element
					// type List<MessageFollowMe> that Gson needs to build the objects.
					Type type = new FriendMessageListType(this).getType();
					if (data != null) {
						// If data is absent, the list stays the empty ArrayList. For example, a
						// two-item array gives a two-item list.
						messageFansList = gson.fromJson(data.toString(), type);
					}
					Message message = handler.obtainMessage(what);
					message.obj = messageFansList;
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
		onPrepared(handler, params, what, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// onPrepared replaces this list with its argument, so values added here last only until
		// the next onPrepared call.
		if(params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String err) {
		dispatchMessage(handler, err, payload);
	}
}
