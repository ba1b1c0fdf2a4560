/*
 * Loads a list of forum posts from the Forum/Post/listsByUserPost path and sends it to a Handler
 * as a List of InvitationInfo. onPrepared stores the handler, what value, method and parameters
 * and starts a RequestRunnable thread; onComplete reruns it with the stored values. On code "0"
 * Gson builds the list through UserPostListTypeToken. Each post then gets the server time, plus
 * thumbnail and path URLs built from its image names and two templates from ConfigManager. Codes
 * 100004 and 100005 go to startRequest, and other codes, parse errors and null results become
 * handler messages.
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

public class UserPostListRequest extends ApiRequest implements RequestCallback {
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private Context context;
	private ConfigManager configManager;
	/**
	 * Read once at construction, so this instance does not see template changes made in
	 * ConfigManager after that.
	 */
	private GameIconInfo iconInfo;
	private Handler handler;
	private int messageWhat;
	private String method;
	public UserPostListRequest(Context context) {
		this.context = context;
		configManager = ConfigManager.getInstance(context);
		iconInfo = configManager.getGameIconInfo();
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageWhat, String method) {
		this.handler = handler;
		this.messageWhat = messageWhat;
		this.method = method;
		this.params = params;
		RequestRunnable runnable = new RequestRunnable("Forum/Post/listsByUserPost", params, this, method);
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			JSONObject json;
			try {
				json = new JSONObject(result.toString());
				String resCode = json.getString("code");
				if ("0".equals(resCode)) {
					JSONArray dataList = json.getJSONArray("data");
					List<InvitationInfo> list = new ArrayList<InvitationInfo>();
					final Gson gson = new Gson();
					// The TypeToken subclass keeps the generic List<InvitationInfo> type, which
					// Gson needs to build elements of the right class.
					Type type = new UserPostListTypeToken(this).getType();
					list = gson.fromJson(dataList.toString(), type);
					// Obtained before the loop; the loop only edits the posts in place.
					Message msg = handler.obtainMessage(messageWhat);
					if (list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							// Every post gets the same top-level time value; a missing time
							// throws, and the whole response is reported as what 20.
							list.get(i).setTime(json.getString("time"));
							if (list.get(i).getImages().length > 0) {
								String thumbnail[] = new String[list.get(i).getImages().length];
								String pathArr[] = new String[list.get(i).getImages().length];
								for (int j = 0; j < list.get(i).getImages().length; j++) {
									// Each image name fills the "@" of the post image template for
									// thumbnail and of the snapshot template for path; for example
									// templates t/@ and s/@ with image p1 give t/p1 and s/p1.
									thumbnail[j] = new String(iconInfo.getForum_post_image() == null ? "@" : iconInfo.getForum_post_image().replace("@", list.get(i).getImages()[j]));
									pathArr[j] = new String(iconInfo.getForum_post_snapshot() == null ? "@" : iconInfo.getForum_post_snapshot().replace("@", list.get(i).getImages()[j]));
								}
								list.get(i).setThumbnail(thumbnail);
								list.get(i).setPath(pathArr);
							}
						}
					}
					msg.obj = list;
					handler.sendMessage(msg);
				} else {
					if ("100004".equals(resCode)) {
						payload = json.getString("msg");
						startRequest(100004);
					} else {
						if ("100005".equals(resCode)) {
							payload = json.getString("msg");
							startRequest(100005);
						} else {
							// Code 300010 and any other code both send what 1 with the message;
							// only the general case also puts messageWhat in arg1.
							if ("300010".equals(resCode)) {
								Message msg = handler.obtainMessage(1);
								msg.obj = json.getString("msg");
								handler.sendMessage(msg);
							} else {
								Message msg = handler.obtainMessage(1);
								msg.obj = json.getString("msg");
								msg.arg1 = messageWhat;
								handler.sendMessage(msg);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Parse errors send what 20 and null results what 0, each with messageWhat in
				// arg1.
				Message msg = handler.obtainMessage(20);
				msg.arg1 = messageWhat;
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage(0);
			msg.arg1 = messageWhat;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String message) {
		onPrepared(handler, params, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(param);
	}

	@Override
	public void onFailure(String message) {
		dispatchMessage(handler, message, payload);
	}

}
