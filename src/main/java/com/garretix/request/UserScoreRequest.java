/*
 * Loads a user's score entries from "User/getUserScore" and hands them to the caller's handler as
 * a List of UserScore. onPrepared stores the handler, params, message type and method and runs the
 * request on a new thread, and onComplete repeats it from those stored values. Each data item
 * supplies three string fields; code 300010 gets its own message, what 25, apart from the generic
 * failure what 1.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.UserScore;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserScoreRequest extends ApiRequest implements RequestCallback {

	private Handler replyHandler;
	private String method;

	private int messageType;
	/**
	 * Starts non-null so addParam can be used before onPrepared, which replaces the list with the
	 * caller's.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType,String method) {
		this.messageType = messageType;
		this.replyHandler = handler;
		this.params = params;
		this.method=method;
		RequestRunnable rr = new RequestRunnable("User/getUserScore",
				this.params, this,method);
		Thread thread = new Thread(rr);
		thread.start();
	}

	@Override
	public void onResult(Object payload) {
		JSONObject job;
		Message msg;
		// The try also covers the null check, so a JSON error anywhere in the reply posts what 20
		// with no obj.
		try {
			if (null != payload) {
				job = new JSONObject(payload.toString());
				String submitResultCode = job.getString("code");
				if ("0".equals(submitResultCode)) {
					JSONArray jsonConTent54 = job.getJSONArray("data");
					List<UserScore> userScoreList = new ArrayList<UserScore>();
					
					for (int i = 0; i < jsonConTent54.length(); i++) {
						UserScore userScore = new UserScore();
						// The date comes from the "score_data" key.
						userScore.setScoreDate(jsonConTent54.getJSONObject(i)
								.getString("score_data"));
						userScore.setScoreDescription(jsonConTent54.getJSONObject(i)
								.getString("score_description"));
						userScore.setScoreCount(jsonConTent54.getJSONObject(i)
								.getString("score_count"));
						
						userScoreList.add(userScore);
						
					}
					msg = replyHandler.obtainMessage(messageType);
					msg.obj = userScoreList;
					replyHandler.sendMessage(msg);
				} else if ("100004".equals(submitResultCode)){
					this.payload = job.getString("msg");
					this.startRequest(100004);
				} else if ("100005".equals(submitResultCode)){
					this.payload = job.getString("msg");
					this.startRequest(100005);
				} else if("300010".equals(submitResultCode)) {
					// Code 300010 posts what 25 with the server msg.
					msg = replyHandler.obtainMessage(25);
					msg.obj = job.getString("msg");
					replyHandler.sendMessage(msg);
				} else {
					// Any other code posts what 1 with the server msg.
					msg = replyHandler.obtainMessage(1);
					msg.obj = job.getString("msg");
					replyHandler.sendMessage(msg);
				}

			} else {
				// A null payload posts an empty what 0.
				msg = replyHandler.obtainMessage(0);
				replyHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			msg = replyHandler.obtainMessage(20);
			replyHandler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String type) {

		// Replays with the saved handler, params, type and method, so onPrepared must have run
		// once first or replyHandler is null.
		onPrepared(replyHandler, params, messageType,this.method);

	}
	
	@Override
	public void addParam(BasicNameValuePair param) {
		if(null == params) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(param);
	}
	
	@Override
	public void onFailure(String failure) {
		// payload holds the server msg when the last reply was 100004 or 100005.
		dispatchMessage(replyHandler, failure, payload);
	}

}
