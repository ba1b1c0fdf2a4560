/*
 * Loads the replies to a forum post from "Forum/PostReply/listsReply" and sends them to a Handler
 * as a List<InvitationReplyInfo>. onPrepared saves its arguments and starts RequestRunnable on a
 * new thread. onResult decodes "data" with Gson through PostReplyListType and copies the reply's
 * top-level "time" into every entry as now_time. onComplete resends the request with the saved
 * values. Failures go out as what 1, 20 or 0, with resultWhat in arg1 except for code 300010.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.InvitationReplyInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostReplyListTask extends ApiRequest implements RequestCallback {
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String method;
	private Handler replyHandler;
	private int resultWhat;

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int resultWhat, String method) {
		this.replyHandler = handler;
		this.resultWhat = resultWhat;
		this.method = method;
		this.params = params;
		RequestRunnable runnable = new RequestRunnable("Forum/PostReply/listsReply", params, this, method);
		Thread thread = new Thread(runnable);
		thread.start();
	}

	@Override
	public void onResult(Object obj) {
		if (null != obj) {
			try {
				JSONObject object = new JSONObject(obj.toString());
				String code = object.getString("code");
				if ("0".equals(code)) {
					// "data" must be a JSON array; a missing key or any other type throws
					// JSONException and ends in what 20.
					JSONArray sign = object.getJSONArray("data");
					List<InvitationReplyInfo> newsDetails = new ArrayList<InvitationReplyInfo>();
					Gson gs = new Gson();
					Type listType = new PostReplyListType().getType();
					newsDetails = gs.fromJson(sign.toString(), listType);
                    if (newsDetails.size() > 0) {
                        for (int i = 0; i < newsDetails.size(); i++) {
                            // Every reply gets the same server time; an empty array is sent as an
                            // empty list.
                            newsDetails.get(i).setNow_time(object.getString("time"));
                        }
                    }
					Message message = replyHandler.obtainMessage(resultWhat);
					message.obj = newsDetails;
					replyHandler.sendMessage(message);
				} else if ("100004".equals(code)) {
					// The msg is saved in payload before startRequest, so onFailure can later pass
					// it to dispatchMessage.
					payload = object.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = object.getString("msg");
					startRequest(100005);
				} else if ("300010".equals(code)) {
					Message message = replyHandler.obtainMessage(1);
					message.obj = object.getString("msg");
					replyHandler.sendMessage(message);
				} else {
					Message message = replyHandler.obtainMessage(1);
					message.obj = object.getString("msg");
					message.arg1 = resultWhat;
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message = replyHandler.obtainMessage(20);
				message.arg1 = resultWhat;
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			message.arg1 = resultWhat;
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String parms) {
		onPrepared(replyHandler, params, resultWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair nameValuePair) {
		if (null == params) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(nameValuePair);
	}

	@Override
	public void onFailure(String reason) {
		dispatchMessage(replyHandler, reason, payload);

	}

}
