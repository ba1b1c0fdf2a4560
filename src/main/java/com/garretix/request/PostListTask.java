/*
 * Loads a list of forum posts from "Forum/Post/listsPost" and delivers them to a Handler as a
 * List<InvitationInfo>. onPrepared saves its arguments and starts RequestRunnable on a new thread.
 * onResult decodes "data" with Gson through PostListType, stamps each post with the reply's "time"
 * and builds thumbnail and path URLs from each post's image names. onComplete resends the request
 * with the saved values.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListTask extends ApiRequest implements RequestCallback {
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String method;
	private Handler replyHandler;
	private int resultWhat;
	private Context context;
	private ConfigManager configCache;
	private GameIconInfo gameIcons;

	public PostListTask(Context context) {
		this.context = context;
		configCache = ConfigManager.getInstance(context);
		// The icon templates are captured once at construction and reused for every reply.
		gameIcons = configCache.getGameIconInfo();
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int resultWhat, String method) {
		this.replyHandler = handler;
		this.resultWhat = resultWhat;
		this.method = method;
		this.params = params;
		RequestRunnable runnable = new RequestRunnable("Forum/Post/listsPost", params, this, method);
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
					// getJSONArray requires "data" to be an array; a missing key or any other type
					// throws, and the reply goes out as what 20 with arg1 set.
					JSONArray sign = object.getJSONArray("data");
					List<InvitationInfo> newsDetails = new ArrayList<InvitationInfo>();
					Gson gs = new Gson();
					// A TypeToken subclass keeps the element type of List<InvitationInfo> at
					// runtime, which Gson needs to build InvitationInfo objects rather than
					// generic maps.
					Type listType = new PostListType().getType();
					newsDetails = gs.fromJson(sign.toString(), listType);
					if (newsDetails.size() > 0) {
						for (int i = 0; i < newsDetails.size(); i++) {
							// All posts in one reply get the same top-level "time" value.
							newsDetails.get(i).setTime(object.getString("time"));
                            if (newsDetails.get(i).getImages().length > 0) {
                                String[] images = new String[newsDetails.get(i).getImages().length];
                                String[] paths = new String[newsDetails.get(i).getImages().length];
                                // j walks the image names of post i, and both arrays have the
                                // length of getImages(), so thumbnail j and path j both come from
                                // image j through the "@" slot of each template.
                                for (int j = 0; j < newsDetails.get(i).getImages().length; j++) {
                                    images[j] = new String(
                                            gameIcons.getForum_post_image() == null ? "@" : gameIcons
                                                    .getForum_post_image().replace("@",
                                                            newsDetails.get(i).getImages()[j]));
                                    paths[j] = new String(
                                            gameIcons.getForum_post_snapshot() == null ? "@" : gameIcons
                                                    .getForum_post_snapshot().replace("@",
                                                            newsDetails.get(i).getImages()[j]));
                                }
                                newsDetails.get(i).setThumbnail(images);
                                newsDetails.get(i).setPath(paths);
                            }

						}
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
					// Code 300010 is sent as what 1 like other failures but without arg1, so arg1
					// is 0 for it.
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
