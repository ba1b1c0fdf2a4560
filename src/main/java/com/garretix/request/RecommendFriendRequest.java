/*
 * Requests recommended friends from the fixed "Forum/Friend/recommendFriend" path on a new thread
 * and converts the reply for a Handler. On code "0", Gson turns the "data" array into
 * RecommendFriendDTO objects. Other codes become what 1 messages carrying msg, except 100004 and
 * 100005, which save msg in payload and call startRequest. onPrepared stores the handler,
 * parameters, what code and method that onResult and onComplete reuse.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.RecommendFriendDTO;

/**
 * 推荐好友请求
 * 
 */
public class RecommendFriendRequest extends ApiRequest implements RequestCallback {

	private Handler replyHandler; // handler
	private List<NameValuePair> params = new ArrayList<NameValuePair>();; // 封装发送的参数
	private int messageWhat;
	private String method;

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.replyHandler = handler;
		this.messageWhat = what;
		this.method = method;
		this.params = params;
		// The path is fixed here, so this class takes no url in a constructor.
		RequestRunnable requestRunnable = new RequestRunnable("Forum/Friend/recommendFriend", params, this,
				method);
		new Thread(requestRunnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject obj = new JSONObject(result.toString());
				// 解析JSON串具体展开(从JSON组织层次意义上解析)
				String code = obj.getString("code");
				if ("0".equals(code)) {
					// optJSONArray gives null when "data" is missing or is not an array, so both
					// cases are treated like an empty array.
					JSONArray jsonData = obj.optJSONArray("data");
					List<RecommendFriendDTO> list = new ArrayList<RecommendFriendDTO>();
					if (jsonData != null && !"[]".equals(jsonData.toString())) {
						Gson gson = new Gson();
						// getType returns List<RecommendFriendDTO>, which Gson needs in order to
						// build RecommendFriendDTO elements rather than generic maps.
						list = gson.fromJson(jsonData.toString(), new RecommendFriendListType(this).getType());
					} else {
						// 没有数据时返回null
						list = null;
					}
					Message message = replyHandler.obtainMessage(messageWhat);
					message.obj = list;
					replyHandler.sendMessage(message);
				} else {
					if ("100004".equals(code)) {
						payload = obj.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						payload = obj.getString("msg");
						startRequest(100005);
					} else if ("300010".equals(code)) {
						Message message = replyHandler.obtainMessage(1);
						message.obj = obj.getString("msg");
						replyHandler.sendMessage(message);
					} else {
						Message message = replyHandler.obtainMessage(1);
						message.obj = obj.getString("msg");
						message.arg1 = messageWhat;
						replyHandler.sendMessage(message);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Parse failures send what 20 and a null result sends what 0, each with
				// messageWhat in arg1.
				Message message = replyHandler.obtainMessage(20);
				message.arg1 = messageWhat;
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			message.arg1 = messageWhat;
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String payload) {
		onPrepared(replyHandler, params, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (params == null) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(param);
	}

	@Override
	public void onFailure(String errMsg) {
		dispatchMessage(replyHandler, errMsg, payload);
	}

}
