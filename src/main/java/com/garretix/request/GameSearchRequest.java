/*
 * Searches games on the "Game/search" endpoint and turns each result into a GamesInfo that also
 * carries an install status for this device. The constructor snapshots installed apps into a
 * label-to-version map. onPrepared stores the handler, params, message type and method and runs
 * the request on a new thread, and onResult parses the reply and posts it to the stored handler.
 * onComplete replays the last onPrepared call with the stored values, so onPrepared must run
 * first. Reply codes 100004 and 100005 store the server message and go through the inherited
 * startRequest instead of the handler.
 */
package com.garretix.request;

import android.content.Context;
import android.content.pm.PackageInfo;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSearchRequest extends ApiRequest implements RequestCallback {
	/**
	 * Endpoint path handed to RequestRunnable; it is the same for every instance.
	 */
	private String endpoint = "Game/search";
	private Handler replyHandler;
	private int messageType;
	private List<NameValuePair> params;
	private String method;
	private Context context;
	private ConfigManager iconConfig;
	List<PackageInfo> installedPackages;
	/**
	 * Keyed by the app's visible label, not its package name, because onResult looks games up by
	 * their title.
	 */
	private Map<String, String> installedVersions;
	
	public GameSearchRequest(Context context) {
		this.context = context;
		this.installedPackages = context.getPackageManager().getInstalledPackages(0);
		this.installedVersions = new HashMap<String, String>();
		// Two apps with the same label share one key, and the later one's versionName wins.
		for (int i = 0; i < installedPackages.size(); i++) {
			PackageInfo temp = installedPackages.get(i);
			installedVersions.put(temp.applicationInfo.loadLabel(context.getPackageManager()).toString(), 
					temp.versionName);
		}
		
		iconConfig =  ConfigManager.getInstance(context);
	}
	
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String method) {
		this.replyHandler = handler;
		this.messageType = messageType;
		this.params = params;
		this.method = method;
		RequestRunnable rr = new RequestRunnable(endpoint, params, this, method);
		Thread thread = new Thread(rr);
		thread.start();
	}

	@Override
	public void onResult(Object payload) {
		JSONObject job;
		Message msg;
		if(null != payload) {
			try {
				job = new JSONObject(payload.toString());
				String submitResultCode = job.getString("code");
				if("0".equals(submitResultCode)) {
					JSONArray jsonConTent = job.getJSONArray("data");
					// The icon template is fetched once per reply and applied to every item.
					GameIconInfo icon = iconConfig.getGameIconInfo();
					List<GamesInfo> gameList = new ArrayList<GamesInfo>();
					for (int i = 0; i < jsonConTent.length(); i++) {
						GamesInfo gamesLv = new GamesInfo();
						gamesLv.setId(jsonConTent.getJSONObject(i)
								.getString("id"));
						// "@" in the template is the slot for the logo: a template "icons/@.png"
						// and logo "g12" give "icons/g12.png"; with no template the logo is just
						// "@".
						gamesLv.setGame_logo(icon.getGame_icon() == null 
								? "@"
								: icon.getGame_icon().replace("@", jsonConTent.getJSONObject(i).getString("logo")));
						gamesLv.setName(jsonConTent.getJSONObject(i)
								.getString("title"));
						gamesLv.setGame_score(jsonConTent.getJSONObject(i)
								.getString("grade"));
						gamesLv.setType(jsonConTent.getJSONObject(i).getString(
								"platform"));
						gamesLv.setSize(jsonConTent.getJSONObject(i).getString(
								"size"));
						// getInt throws JSONException when the field is not numeric, which drops
						// the whole list and sends what 0 from the catch.
						gamesLv.setIs_goods(jsonConTent.getJSONObject(i).getInt(
								"is_goods"));
						gamesLv.setIs_tasks(jsonConTent.getJSONObject(i).getInt(
								"is_tasks"));
						gamesLv.setDownload_weight(jsonConTent.getJSONObject(i)
								.getString("download_weight"));
						gamesLv.setVersion(jsonConTent.getJSONObject(i)
								.getString("version"));

						gamesLv.setDownloadCount(jsonConTent.getJSONObject(i).getString("download"));

                        // Compares the server version with installedVersions by title, and stores
                        // the result as the game's install status.
                        gamesLv.setGameInstallStatus(AppPackageHelper.compareVersion(installedVersions, context, jsonConTent.getJSONObject(i).getString("title"), jsonConTent.getJSONObject(i).getString("version")));
						gameList.add(gamesLv);
					}
					// Success posts the list under the caller's message type.
					msg = replyHandler.obtainMessage(messageType);
					msg.obj = gameList;
					replyHandler.sendMessage(msg);
				} else if ("100004".equals(submitResultCode)){
					this.payload = job.getString("msg");
					this.startRequest(100004);
				} else if ("100005".equals(submitResultCode)){
					this.payload = job.getString("msg");
					this.startRequest(100005);
				} else {
					// Any other code posts what 5 with the server's msg text.
					msg = replyHandler.obtainMessage(5);
					msg.obj = job.getString("msg");
					replyHandler.sendMessage(msg);
				}
			} catch (JSONException e) {
				// A parse error is printed and reported to the handler like an empty reply.
				e.printStackTrace();
				msg = replyHandler.obtainMessage(0);
				replyHandler.sendMessage(msg);
			}
		} else {
			// A null payload posts an empty what 0, the same signal as a parse error.
			msg = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String type) {
		onPrepared(replyHandler, params, messageType, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {		
	}

	@Override
	public void onFailure(String failure) {
		// Passes the inherited payload, which holds the server msg after a 100004 or 100005 reply.
		dispatchMessage(replyHandler, failure, payload);
	}

}
