/*
 * Requests a game list of a given type and turns each item into a GamesInfo, including an install
 * status computed against the listed version. The constructor stores the URL, success what,
 * headers and Context, and seeds requestParams with the type. onPrepared records the Handler, the
 * passed params and the tag, but the RequestRunnable it starts sends requestParams, with the
 * callback field, which is this object, as the callback. onResult posts the list under the success
 * what or routes the error codes: 100004 and 100005 keep msg in payload and call startRequest, and
 * other codes post what 5.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.AppPackageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListHandler extends ApiRequest implements RequestCallback {
	Handler replyHandler;

	@Override
	public void onPrepared(Handler hand, List<NameValuePair> params,
			int successWhat, String requestUrl) {
		replyHandler = hand;
		// pendingParams is kept only to be handed back to onPrepared from onComplete; the request
		// itself is built from requestParams.
		this.pendingParams = params;
		this.tag = requestUrl;
		RequestRunnable run = new RequestRunnable(url, requestParams, callback,
				requestUrl);
		Thread t = new Thread(run);
		t.start();
	}

	private List<NameValuePair> pendingParams;

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			try {
				JSONObject jo = new JSONObject(obj.toString());
				String code = jo.getString("code");
				if ("0".equals(code)) {
					JSONArray jb = jo.getJSONArray("data");
					List<GamesInfo> joList = new ArrayList<GamesInfo>();
					// The icon templates are read once per reply and applied to every item's logo.
					GameIconInfo info = config.getGameIconInfo();
					// getString and getInt throw for any missing key, so one incomplete item turns
					// the whole reply into what 16.
					for (int i = 0; i < jb.length(); i++) {
						GamesInfo gamesInfo = new GamesInfo();
						gamesInfo.setId(jb.getJSONObject(i).getString("id"));
						gamesInfo.setName(jb.getJSONObject(i).getString("title"));
						// the icon template marks the place of the logo path with "@"
						gamesInfo.setGame_logo(info.getGame_icon()==null?"@":info.getGame_icon().replace("@",jb.getJSONObject(i).getString("logo")));
						gamesInfo.setGame_score(jb.getJSONObject(i).getString("grade"));
						gamesInfo
								.setType(jb.getJSONObject(i).getString("platform"));
						gamesInfo.setDownloadCount(jb.getJSONObject(i).getString(
								"download"));
						gamesInfo.setSize(jb.getJSONObject(i).getString("size"));
						gamesInfo
								.setVersion(jb.getJSONObject(i).getString("version"));
						gamesInfo.setDownload_weight(jb.getJSONObject(i).getString(
								"download_weight"));
						gamesInfo.setDescription(jb.getJSONObject(i).getString(
								"description"));
						gamesInfo.setIs_award(jb.getJSONObject(i).getString(
								"is_award"));
						gamesInfo
								.setIs_goods(jb.getJSONObject(i).getInt("is_goods"));
						gamesInfo
								.setIs_tasks(jb.getJSONObject(i).getInt("is_tasks"));
						gamesInfo
								.setEditor_game(jb.getJSONObject(i).getInt("editor_game"));
						gamesInfo
								.setReview_game(jb.getJSONObject(i).getInt("review_game"));
						gamesInfo
								.setRun_class_name(jb.getJSONObject(i).getString("run_package"));
						gamesInfo
								.setRun_package(jb.getJSONObject(i).getString("run_class_name"));
						// compareVersion receives the stored headers and Context with the game's
						// name and listed version; its int result is stored on the item unchanged.
						int gameInstallStatus = AppPackageHelper.compareVersion(headers, context,
								gamesInfo.getName(), gamesInfo.getVersion());
						gamesInfo.setShort_description(jb.getJSONObject(i).getString("short_description"));
						gamesInfo.setGameInstallStatus(gameInstallStatus);
						joList.add(gamesInfo);
					}
					Message msg = replyHandler
							.obtainMessage(successWhat);
					msg.obj = joList;
					replyHandler.sendMessage(msg);
				} else {
					if ("100004".equals(code)) {
						this.payload = jo.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						this.payload = jo.getString("msg");
						startRequest(100005);
					} else {
						// Other codes post what 5 with msg; no arg1 is set here or in the what 16
						// and what 0 messages.
						Message msg = replyHandler
								.obtainMessage(5);
						msg.obj = jo.getString("msg");
						replyHandler.sendMessage(msg);
					}

				}
			} catch (JSONException e) {
				// Parse errors post what 16 with no obj.
				e.printStackTrace();
				Message msg = replyHandler
						.obtainMessage(16);
				replyHandler.sendMessage(msg);
			}
		} else {
			Message msg = replyHandler
					.obtainMessage(0);
			replyHandler.sendMessage(msg);
		}
	}

	/**
	 * type is added to requestParams at once, so it is part of every request this instance sends.
	 */
	public GameListHandler(int type, String url, int successWhat,
			Map<String, String> headers, Context ctx) {

		this.url = url;
		this.successWhat = successWhat;
		this.context = ctx;
		requestParams.add(new BasicNameValuePair("type", String.valueOf(type)));
		config = ConfigManager.getInstance(context);
		this.headers = headers;
	}

	private int successWhat;

	private Context context;

	private String url;

	private ConfigManager config;
	
	/**
	 * Self-reference handed to RequestRunnable as the callback.
	 */
	GameListHandler callback = this;

	private String tag;

	/**
	 * Sent with every request; addParam appends here, so each replay from onComplete resends all
	 * params added so far.
	 */
	List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
	Map<String, String> headers;
	
	/**
	 * pendingParams only replaces the stored list; the resend still uses requestParams.
	 */
	@Override
	public void onComplete(String response) {
		onPrepared(replyHandler, pendingParams, successWhat, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (this.requestParams == null) {
			this.requestParams = new ArrayList<NameValuePair>();
		}
		this.requestParams.add(param);
	}

	@Override
	public void onFailure(String error) {
		dispatchMessage(replyHandler, error, payload);
	}

}
