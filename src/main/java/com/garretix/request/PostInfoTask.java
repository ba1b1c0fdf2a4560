/*
 * Loads a single forum post from "Forum/Post/infoPost" and sends it to a Handler as an
 * InvitationInfo. onPrepared saves its arguments and runs RequestRunnable on a new thread.
 * onResult lets Gson build the post from "data", stamps it with the reply's "time" and derives a
 * thumbnail URL and a path for each image name. onComplete reruns the request with the saved
 * values.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.InvitationInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PostInfoTask extends ApiRequest implements RequestCallback {
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String method;
	private Handler replyHandler;
	private int resultWhat;
	private Context context;
	private ConfigManager configCache;
	private GameIconInfo gameIcons;

	public PostInfoTask(Context context) {

		this.context = context;
		configCache = ConfigManager.getInstance(context);
	    // The GameIconInfo is fetched once here and reused for every reply, unlike
	    // MallGoodsListTask, which fetches it per reply.
	    gameIcons = configCache.getGameIconInfo();
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int resultWhat, String method) {
		this.replyHandler = handler;
		this.resultWhat = resultWhat;
		this.method = method;
		this.params = params;
		RequestRunnable runnable = new RequestRunnable("Forum/Post/infoPost", params, this, method);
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
					String sign = object.optString("data");

					InvitationInfo newsDetails = new InvitationInfo();
					Gson gs = new Gson();
					newsDetails = gs.fromJson(sign.toString(), InvitationInfo.class);
					newsDetails.setTime(object.getString("time"));
					// For each image name, the "@" in forum_post_image gives the thumbnail and the
					// "@" in forum_post_snapshot gives the path, index for index: "a.jpg" with
					// template "thumb/@" gives "thumb/a.jpg", and a missing template yields "@". A
					// post with no images keeps whatever thumbnail and path Gson set.
					if (newsDetails.getImages().length > 0) {
						String[] images = new String[newsDetails.getImages().length];
						String[] paths = new String[newsDetails.getImages().length];
						for (int i = 0; i < newsDetails.getImages().length; i++) {
							images[i] = new String(
									gameIcons.getForum_post_image() == null ? "@" : gameIcons
											.getForum_post_image().replace("@",
													newsDetails.getImages()[i]));
							paths[i] = new String(
									gameIcons.getForum_post_snapshot() == null ? "@" : gameIcons
											.getForum_post_snapshot().replace("@",
													newsDetails.getImages()[i]));
						}
						newsDetails.setThumbnail(images);
						newsDetails.setPath(paths);
					}
					Message message = replyHandler.obtainMessage(resultWhat);
					message.obj = newsDetails;
					replyHandler.sendMessage(message);
				} else if ("100004".equals(code)) {
					payload = object.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = object.getString("msg");
					startRequest(100005);
				} else if ("300010".equals(code)) {
					// Code 300010 sends what 1 without arg1, while the other what-1 failures also
					// set arg1 to resultWhat.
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
				// Failure messages carry resultWhat in arg1 because their whats, 20 and 0, are the
				// same ones other tasks use.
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
