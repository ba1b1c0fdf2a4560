/*
 * Fetches a list of games from an endpoint chosen by the caller, builds a GamesInfo for each entry
 * and sends the list to the caller's Handler. onPrepared stores the handler, params and tag and
 * starts a RequestRunnable on a new thread with this object as callback; onComplete reissues the
 * request with those saved values. Logo URLs are built from the icon template held by
 * ConfigManager, and entries with install status 1 also get the version installed on the device
 * looked up.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameListRequest extends ApiRequest implements RequestCallback {

	GameListRequest self = this;
	List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
	int what = 0;
	Handler handler;
	private List<NameValuePair> params;
	private String tag;
	private String endpoint;// 各种区分的游戏列表请求接口
	private Context context;
	private ConfigManager iconManager;

	/**
	 * what from the constructor is the success message type; the what passed to onPrepared is not
	 * stored.
	 */
	public GameListRequest(String endpoint, int what, Context context) {
		this.endpoint = endpoint;
		this.what = what;
		this.context = context;
		// Fetched once here; each successful response asks it for the current icon template.
		iconManager = ConfigManager.getInstance(context);
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int what, String tag) {
		this.handler = handler;
		this.params = params;
		this.tag = tag;
		RequestRunnable r = new RequestRunnable(endpoint, params, self, tag);
		new Thread(r).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONObject res = new JSONObject(response.toString());
				String code = res.getString("code");
				if ("0".equals(code)) {
					JSONArray array = res.getJSONArray("data");
					List<GamesInfo> list = new ArrayList<GamesInfo>();
					// 请求游戏图标
					GameIconInfo iconInfo = iconManager.getGameIconInfo();

					// Any entry missing a key read with getString throws JSONException, which
					// drops the whole list and sends message 16.
					for (int i = 0; i < array.length(); i++) {
						GamesInfo info = new GamesInfo();
						info.setId(array.getJSONObject(i).getString("id"));
						info.setName(array.getJSONObject(i).getString("title"));
						// The template's "@" is replaced by the entry's logo value; for example a
						// template ending in "/icons/@" with logo "a.png" gives "/icons/a.png".
						// With no template the logo is the literal "@".
						String logoUrl = iconInfo.getGame_icon() == null ? "@"
								: iconInfo.getGame_icon().replace(
										"@",
										array.getJSONObject(i).getString(
												"logo"));
						info.setGame_logo(logoUrl);
						info.setGame_score(array.getJSONObject(i).getString(
								"grade"));
						info.setType(array.getJSONObject(i).getString(
								"platform"));
						info.setDownloadCount(array.getJSONObject(i).getString(
								"download"));
						info.setSize(array.getJSONObject(i).getString("size"));
						info.setVersion(array.getJSONObject(i).getString(
								"version"));
						info.setDownload_weight(array.getJSONObject(i)
								.getString("download_weight"));
						info.setDescription(array.getJSONObject(i).getString(
								"description"));

						info.setHave_activity(array.getJSONObject(i)
								.getString("is_award"));

						info.setRun_class_name(array.getJSONObject(i)
								.getString("run_package"));

						info.setRun_package(array.getJSONObject(i).getString(
								"run_class_name"));

						// A missing or empty value counts as 0; a non-numeric value makes
						// parseInt throw NumberFormatException, which is
						// not caught here.
						String startOrUpdate = array.getJSONObject(i).optString("start_or_update");
						int installStatus = Integer.parseInt(startOrUpdate.length() == 0 ? "0"
								: startOrUpdate);
						info.setGameInstallStatus(installStatus);

						// Only status 1 triggers the device lookup of the installed version,
						// matched by the game's title.
						if (installStatus == 1) {
							// 获取游戏游戏的版本名称
							info.setOldVersion(AppPackageHelper.findVersionByLabel(context,
									(array.getJSONObject(i).getString("title"))));
						}
						list.add(info);
					}
					// When data is an empty array the list is empty and is still sent with the
					// success type.
					Message m = handler.obtainMessage(what);
					m.obj = list;
					handler.sendMessage(m);

				} else if ("100004".equals(code)) {
					payload = res.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload = res.getString("msg");
					startRequest(100005);
				} else {
					// Any code other than 0, 100004 and 100005 sends message 5 with the server
					// msg.
					Message m = handler.obtainMessage(5);
					m.obj = res.getString("msg");
					handler.sendMessage(m);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Message m = handler.obtainMessage(16);
				handler.sendMessage(m);
			}
		} else {
			Message m = handler.obtainMessage(0);
			handler.sendMessage(m);
		}
	}

	@Override
	public void onComplete(String result) {
		onPrepared(handler, params, what, tag);

	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (extraParams == null)
			extraParams = new ArrayList<NameValuePair>();
		extraParams.add(param);

	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);

	}
}
