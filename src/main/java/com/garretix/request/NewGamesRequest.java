/*
 * Loads a list of new games grouped by date and sends it to a Handler as a List of GetNewGame. The
 * constructor seeds defaultParams with the type value, addParam appends to that same list, and
 * onPrepared starts a RequestRunnable that sends defaultParams to the stored url. On code "0" each
 * date entry becomes a GetNewGame holding the server time and its games. Each game is given an
 * install status by AppPackageHelper. Codes 100004 and 100005 go to startRequest with the message
 * in payload, and onComplete repeats the request with the saved handler and method.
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
import com.garretix.pojo.GetNewGame;
import com.garretix.util.AppPackageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGamesRequest extends ApiRequest implements RequestCallback {
	Handler handler;
	/**
	 * Refers to this object; it is passed to RequestRunnable as the callback.
	 */
	NewGamesRequest callback = this;
	private String url;
	/**
	 * The list actually sent; it starts with the type parameter, so every request carries it
	 * first.
	 */
	List<NameValuePair> defaultParams = new ArrayList<NameValuePair>();
	/**
	 * Stored from onPrepared and handed back on retry, but the request body comes from
	 * defaultParams.
	 */
	private List<NameValuePair> params;
	private int messageWhat;
	/**
	 * Passed to AppPackageHelper.compareVersion for each game to compute its install status.
	 */
	Map<String, String> installedPackages;
	private Context context;
	private ConfigManager configManager;
	private String method;

	public NewGamesRequest(int type, String url, int messageWhat,
			Map<String, String> installedPackages, Context context) {
		this.url = url;
		this.messageWhat = messageWhat;
		this.context = context;
		defaultParams.add(new BasicNameValuePair("type", String
				.valueOf(type)));
		this.configManager = ConfigManager.getInstance(context);
		this.installedPackages = installedPackages;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int what, String method) {
		// The handler must be set here before any reply arrives, since onResult and onFailure both
		// use it.
		this.handler = handler;
		this.params = params;
		this.method = method;
		RequestRunnable runnable = new RequestRunnable(url, defaultParams,
				callback, method);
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
					// getJSONArray and getString throw on any missing key, so one incomplete game
					// entry makes the whole response fail with what 16.
					JSONArray array = json.getJSONArray("data");
					// The same server time is copied into every GetNewGame.
					String time = json.getString("time");
					List<GetNewGame> listDatas = new ArrayList<GetNewGame>();
					for (int i = 0; i < array.length(); i++) {
						GetNewGame getNewGame = new GetNewGame();
						getNewGame.setGame_date(array.getJSONObject(i).getString("game_date"));
						getNewGame.setServer_time(time);
						JSONArray gameList = array.getJSONObject(i).getJSONArray("game_list");
						List<GamesInfo> listGamesInfo = new ArrayList<GamesInfo>();
						// Fetched inside the date loop, once per date group.
						GameIconInfo iconInfo = configManager.getGameIconInfo();
						for (int j = 0; j < gameList.length(); j++) {
							GamesInfo gamesInfo = new GamesInfo();
							String id = gameList.getJSONObject(j).getString("id");
							gamesInfo.setId(id);
							String name = gameList.getJSONObject(j).getString("title");
							gamesInfo.setName(name);
							// The logo name replaces "@" in the icon template, so a template
							// g/@.jpg and logo x1 give g/x1.jpg; with no template the logo is the
							// literal "@".
							gamesInfo.setGame_logo(iconInfo.getGame_icon() == null ? "@" : iconInfo.getGame_icon().replace("@", gameList.getJSONObject(j).getString("logo")));
							gamesInfo.setGame_score(gameList.getJSONObject(j).getString("grade"));
							String type = gameList.getJSONObject(j).getString("platform");
							gamesInfo.setType(type);
							String download = gameList.getJSONObject(j).getString("download");
							gamesInfo.setDownloadCount(download);
							String size = gameList.getJSONObject(j).getString("size");
							gamesInfo.setSize(size);
							String versionsName = gameList.getJSONObject(j).getString("version");
							gamesInfo.setVersion(versionsName);
							String downloadWeight = gameList.getJSONObject(j).getString("download_weight");
							gamesInfo.setDownload_weight(downloadWeight);
							String description = gameList.getJSONObject(j).getString("description");
							gamesInfo.setDescription(description);
							String isAward = gameList.getJSONObject(j).getString("is_award");
							gamesInfo.setHave_activity(isAward);
							String RunClassName = gameList.getJSONObject(j).getString("run_package");
							gamesInfo.setRun_class_name(RunClassName);
							String RunPackage = gameList.getJSONObject(j).getString("run_class_name");
							gamesInfo.setRun_package(RunPackage);
	    					// The status comes from the game's name and version, compared through
	    					// AppPackageHelper with installedPackages and the context.
	    					int status = AppPackageHelper.compareVersion(
	    							installedPackages, context, gamesInfo.getName(),
	    							gamesInfo.getVersion());
							String desc = gameList.getJSONObject(j).getString("short_description");
							gamesInfo.setShort_description(desc);
							gamesInfo.setGameInstallStatus(status);
							listGamesInfo.add(gamesInfo);
						}
						getNewGame.setGame_list(listGamesInfo);
						listDatas.add(getNewGame);
					}
					// The list may be empty when data is an empty array, and it is still sent with
					// the caller's what.
					Message msg = handler.obtainMessage(messageWhat);
					msg.obj = listDatas;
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
							// Other error codes are sent as what 5 with the server message and no
							// arg1.
							Message msg = handler.obtainMessage(5);
							msg.obj = json.getString("msg");
							handler.sendMessage(msg);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Parse errors are sent as what 16 with no obj or arg1.
				Message msg = handler.obtainMessage(16);
				handler.sendMessage(msg);
			}
		} else {
			// A null result is sent as what 0.
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String message) {
		onPrepared(handler, params, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// Recreates the list if it is null before appending.
		if (this.defaultParams == null) {
			this.defaultParams = new ArrayList<NameValuePair>();
		}
		this.defaultParams.add(param);
	}

	@Override
	public void onFailure(String message) {
		dispatchMessage(handler, message, payload);
	}
}
