/*
 * Fetches replies to the user's posts from the fixed Forum/ForumMessage/getMessageListsByReply
 * endpoint and posts them to a Handler as a list of MessageCommentMe. onPrepared stores the
 * handler, what code, tag and parameters and starts a RequestRunnable thread with this object as
 * its callback. onResult builds one MessageCommentMe per "data" entry, each with three nested
 * sections: re_content, post_content and reply_content. Codes 100004/100005 store the server msg
 * in payload and call startRequest. onComplete re-sends from the stored fields, and onFailure
 * reports payload through dispatchMessage.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.MessageCommentMe;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子消息回复
 */
public class ReplyMessageRequest extends ApiRequest implements RequestCallback {
	private Handler replyHandler;
	private int messageWhat;
	private String requestTag;
	/**
	 * Replaced by the caller's list in onPrepared, not copied, so addParam after that adds to the
	 * caller's list object.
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
				"Forum/ForumMessage/getMessageListsByReply", params, this,
				requestTag);
		// Each call, including each re-send from onComplete, runs on a new thread.
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				Message message;
				JSONObject obj = new JSONObject(result.toString());
				// A missing "code" throws JSONException and sends the reply to what 20.
				String code = obj.getString("code");
				if ("0".equals(code)) {
					// 成功
					List<MessageCommentMe> comments = new ArrayList<MessageCommentMe>();
					// If "data" is missing or null, an empty array is used so an empty list is
					// posted.
					JSONArray jaArray = obj.optJSONArray("data");
					if (jaArray == null) {
						jaArray = new JSONArray();
					}
					for (int i = 0; i < jaArray.length(); i++) {
						// Every entry becomes an item. There is no post_id filter here, so an
						// entry whose sections all fail still appears with only uid, data_id and
						// status.
						MessageCommentMe commentMe = new MessageCommentMe();
						commentMe.setUid(jaArray.optJSONObject(i).optString(
								"uid"));
						commentMe.setData_id(jaArray.optJSONObject(i)
								.optString("data_id"));
						// status is stored as a string in this class.
						commentMe.setStatus(jaArray.optJSONObject(i).optString(
								"status"));

						MessageCommentMe.Re_content re_content = new MessageCommentMe.Re_content();
						// Each of the three sections has its own try with an empty catch, so one
						// missing section neither stops the others nor drops the item.
						try {
							JSONObject jsonObject = jaArray.optJSONObject(i)
									.getJSONObject("re_content");
							re_content.setCreate_time(jsonObject
									.optString("create_time"));
							re_content.setNickname(jsonObject
									.optString("nickname"));
							re_content
									.setPost_id(jsonObject.optString("post_id"));
							re_content.setRe_id(jsonObject.optString("re_id"));
							re_content.setReply_content(jsonObject
									.optString("reply_content"));
							re_content.setReply_uid(jsonObject
									.optString("reply_uid"));
							MessageCommentMe.User_status re_user_status = new MessageCommentMe.User_status();
							// When user_status is missing, optJSONObject returns null and the
							// NullPointerException ends this try. Every other re_content field is
							// already set above this point, so only the status is lost.
							re_user_status.setTitle(jsonObject.optJSONObject(
									"user_status").optString("title"));
							re_user_status.setTone(jsonObject.optJSONObject(
									"user_status").optString("tone"));
							re_content.setUser_status(re_user_status);

						} catch (Exception e) {
						}
						commentMe.setRe_content(re_content);

						MessageCommentMe.Post_content post_content = new MessageCommentMe.Post_content();
						try {
							JSONObject jsonObject = jaArray.optJSONObject(i)
									.getJSONObject("post_content");
							post_content.setCreate_time(jsonObject
									.optString("create_time"));
							post_content.setNickname(jsonObject
									.optString("nickname"));
							post_content.setPost_content(jsonObject
									.optString("post_content"));
							post_content.setPost_id(jsonObject
									.optString("post_id"));
							post_content.setPost_images(jsonObject
									.optString("post_images"));
							post_content.setPost_uid(jsonObject
									.optString("post_uid"));

							MessageCommentMe.User_status user_status = new MessageCommentMe.User_status();
							// As in re_content, user_status is read last, so its absence costs
							// only the status fields.
							user_status.setTitle(jsonObject.optJSONObject(
									"user_status").optString("title"));
							user_status.setTone(jsonObject.optJSONObject(
									"user_status").optString("tone"));
							post_content.setUser_status(user_status);

						} catch (Exception e) {

						}
						commentMe.setPost_content(post_content);

						MessageCommentMe.Reply_content reply_content = new MessageCommentMe.Reply_content();
						try {
							JSONObject jsonObject = jaArray.optJSONObject(i)
									.getJSONObject("reply_content");
							reply_content.setCreate_time(jsonObject
									.optString("create_time"));
							reply_content.setNickname(jsonObject
									.optString("nickname"));
							reply_content.setPost_id(jsonObject
									.optString("post_id"));
							reply_content.setReply_content(jsonObject
									.optString("reply_content"));
							reply_content.setReply_uid(jsonObject
									.optString("reply_uid"));
							MessageCommentMe.User_status reply_user_status = new MessageCommentMe.User_status();
							// Here too, all other reply_content fields are set before user_status
							// is read.
							reply_user_status.setTitle(jsonObject
									.optJSONObject("user_status").optString(
											"title"));
							reply_user_status.setTone(jsonObject.optJSONObject(
									"user_status").optString("tone"));
							reply_content.setUser_status(reply_user_status);
						} catch (Exception e) {
						}
						commentMe.setReply_content(reply_content);
						comments.add(commentMe);
					}
					// The size check only skips an empty loop. Each item gets the top-level
					// "time", or "" when it is absent.
					if (comments.size() > 0) {
						for (int i = 0; i < comments.size(); i++) {
							comments.get(i).setTime(obj.optString("time"));
						}
					}
					// An empty list is still posted under messageWhat, so the handler gets a
					// success message even when there are no replies.
					message = replyHandler.obtainMessage(messageWhat);
					message.obj = comments;
					replyHandler.sendMessage(message);
				} else if ("100004".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = obj.getString("msg");
					startRequest(100005);
				} else if ("300010".equals(code)) {
					// Code 300010 posts what 1 with the msg but no arg1, while the general case
					// below sets arg1 to the what code.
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
				// A parse failure posts what 20 with the original what code in arg1.
				Message message = replyHandler.obtainMessage(20);
				message.arg1 = messageWhat;
				replyHandler.sendMessage(message);
			}
		} else { // Result 为空
			// A null result posts what 0 with the original what code in arg1.
			Message message = replyHandler.obtainMessage(0);
			message.arg1 = messageWhat;
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String url) {
		// Repeats the request with the handler, params, what code and tag from the last
		// onPrepared.
		onPrepared(replyHandler, this.params, messageWhat, requestTag);
	}

	@Override
	public void addParam(BasicNameValuePair params) {
		// A null list is replaced with a new one before the parameter is added.
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(params);

	}

	@Override
	public void onFailure(String url) {
		// payload holds the msg saved by the 100004/100005 branches and is passed to
		// dispatchMessage with the handler and URL.
		dispatchMessage(replyHandler, url, payload);
	}
}
