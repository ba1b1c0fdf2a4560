/*
 * Fetches the posts that mention the user from the fixed Forum/ForumMessage/getMessageListsByAt
 * endpoint and returns the parsed result through an Android Handler. onPrepared saves the handler,
 * what code, tag and parameters, then starts a RequestRunnable on a new thread with this object as
 * its callback. onResult turns the JSON reply into MessageAtMe objects or an error message. Codes
 * 100004 and 100005 store the server msg in payload and call startRequest. onComplete re-sends the
 * same request from the stored fields, and onFailure reports payload through dispatchMessage.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.MessageAtMe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 艾特我的帖子
 */
public class AtMeMessageRequest extends ApiRequest implements RequestCallback {
	/**
	 * Set in onPrepared, and every reply (success or error) is posted here, so a callback that
	 * arrives before onPrepared finds it null.
	 */
	private Handler replyHandler;
	private int messageWhat;
	private String requestTag;
	/**
	 * onPrepared replaces this with the caller's own list, not a copy, so a later addParam adds to
	 * that caller's list object.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageWhat, String requestTag) {
		this.replyHandler = handler;
		this.messageWhat = messageWhat;
		this.requestTag = requestTag;
		this.params = params;
		RequestRunnable runnable = new RequestRunnable(
				"Forum/ForumMessage/getMessageListsByAt", params,
				this, requestTag);
		// A new thread is started on every call, including each re-send from onComplete.
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				Message message;
				JSONObject obj = new JSONObject(result.toString());
				// getString throws JSONException when "code" is absent, so the reply goes to the
				// what 20 branch below.
				String code = obj.getString("code");
				if ("0".equals(code)) { // 成功
					List<MessageAtMe> atMes = new ArrayList<MessageAtMe>();
					// A null here (missing "data") yields an empty list.
					JSONArray jaArray = obj.optJSONArray("data");
					for (int i = 0; jaArray != null && i < jaArray.length(); i++) {
						MessageAtMe atMe = new MessageAtMe();
						atMe.setUid(jaArray.optJSONObject(i).optString("uid"));
						atMe.setData_id(jaArray.optJSONObject(i).optString(
								"data_id"));
						atMe.setData_type(jaArray.optJSONObject(i).optString(
								"data_type"));
						atMe.setStatus(jaArray.optJSONObject(i).optInt("status"));
						MessageAtMe.Reply_content reply_content = new MessageAtMe.Reply_content();
						// Each nested section is parsed in its own try with an empty catch. A
						// missing or malformed reply_content leaves the fields not yet reached
						// unset, but the item is still built.
						try {
							JSONObject jsonObject = jaArray.optJSONObject(i)
									.getJSONObject("reply_content");
							reply_content.setNickname(jsonObject
									.optString("nickname"));
							reply_content.setPost_id(jsonObject
									.optString("post_id"));
							reply_content.setReply_content(jsonObject
									.optString("reply_content"));
							reply_content.setReply_uid(jsonObject
									.optString("reply_uid"));
							MessageAtMe.User_status reply_user_status = new MessageAtMe.User_status();
							// optJSONObject returns null when user_status is absent, so the
							// NullPointerException lands in the empty catch and create_time, which
							// is set after it, is skipped.
							reply_user_status.setTitle(jsonObject
									.optJSONObject("user_status").optString(
											"title"));
							reply_user_status.setTone(jsonObject.optJSONObject(
									"user_status").optString("tone"));
							reply_content.setUser_status(reply_user_status);
							reply_content.setCreate_time(jsonObject
									.optString("create_time"));
						} catch (Exception e) {

						}
						atMe.setReply_content(reply_content);

						MessageAtMe.Post_content post_content = new MessageAtMe.Post_content();
						try {
							JSONObject jsonObject = jaArray.optJSONObject(i)
									.getJSONObject("post_content");
							post_content.setNickname(jsonObject
									.optString("nickname"));
							post_content.setPost_content(jsonObject
									.optString("post_content"));
							post_content.setPost_images(jsonObject
									.optString("post_images"));
							post_content.setPost_uid(jsonObject
									.optString("post_uid"));
							post_content.setPost_id(jsonObject
									.optString("post_id"));
							MessageAtMe.User_status user_status = new MessageAtMe.User_status();
							user_status.setTitle(jsonObject.optJSONObject(
									"user_status").optString("title"));
							user_status.setTone(jsonObject.optJSONObject(
									"user_status").optString("tone"));
							post_content.setUser_status(user_status);
							post_content.setCreate_time(jsonObject
									.optString("create_time"));

						} catch (Exception e) {

						}
						atMe.setPost_content(post_content);

						// Only items with a non-null post_id are kept. Since optString never
						// returns null, any item whose post_content parsed as far as setPost_id
						// passes this check.
						if (post_content.getPost_id() != null) {
							atMes.add(atMe);
						}
					}

					// The top-level "time" is copied onto every kept item, or "" when it is
					// absent. For example, three kept items and time "t" all get "t".
					for (int i = 0; i < atMes.size(); i++) {
						atMes.get(i).setTime(obj.optString("time"));
					}

					message = replyHandler.obtainMessage(messageWhat);
					message.obj = atMes;
					replyHandler.sendMessage(message);
				} else if ("100004".equals(code)) {
					// The server msg is kept in payload, which onFailure passes to
					// dispatchMessage.
					payload = obj.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100005);
				} else if ("300010".equals(code)) {
					// Code 300010 posts what 1 with the msg but does not set arg1, unlike the
					// general case below.
					message = replyHandler.obtainMessage(1);
					message.obj = obj.getString("msg");
					replyHandler.sendMessage(message);
				} else {
					message = replyHandler.obtainMessage(1);
					message.obj = obj.getString("msg");
					message.arg1 = messageWhat;
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure posts what 20 and carries the original what code in arg1.
				Message message = replyHandler.obtainMessage(20);
				message.arg1 = messageWhat;
				replyHandler.sendMessage(message);
			}
		} else { // Result 为空
			// A null result posts what 0, also with the original what code in arg1.
			Message message = replyHandler.obtainMessage(0);
			message.arg1 = messageWhat;
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String url) {
		// Re-sends the same request using the handler, params, what and tag saved by the last
		// onPrepared.
		onPrepared(replyHandler, params, messageWhat, requestTag);
	}

	@Override
	public void addParam(BasicNameValuePair params) {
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
