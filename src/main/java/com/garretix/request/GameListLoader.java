/*
 * Loads a list of games from a caller-chosen endpoint on a background thread and posts a List of
 * GamesInfo to the Handler given to onPrepared. The constructor fixes the path, the success code
 * and a "type" parameter in baseParams. onPrepared saves the handler and starts a RequestRunnable
 * that sends baseParams, and addParam appends to that same list. Each game's install status comes
 * from AppPackageHelper.compareVersion, using paramMap, the context and the game's name and
 * version. For codes 100004 and 100005, startRequest is called; onComplete replays onPrepared.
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

/**
 * 通过传入游戏列表接口和参数,返回对应获取json数据
 */
public class GameListLoader extends ApiRequest implements RequestCallback {

	Handler replyHandler;
	GameListLoader self = this;
	/**
	 * Holds the type pair from the constructor plus anything added through addParam. Nothing
	 * clears it, so added pairs build up across calls.
	 */
	List<NameValuePair> baseParams = new ArrayList<NameValuePair>();
	private String path;
	private String method;
	/**
	 * Saved only so it can be passed back into onPrepared on a replay; the request itself sends
	 * baseParams.
	 */
	private List<NameValuePair> params;
	/**
	 * Fixed by the constructor; the successWhatMessage argument of onPrepared is not stored.
	 */
	private int successWhat;
	private ConfigManager configManager;
	/**
	 * Passed unchanged to compareVersion for every game in the reply.
	 */
	Map<String, String> paramMap;
    private Context context;


	public GameListLoader(int type, String path, int successWhatMessage, Map<String, String> paramMap,Context context) {
		this.path = path;
		this.successWhat = successWhatMessage;
        this.context = context;
		// Example: type 3 becomes the pair type="3".
		baseParams.add(new BasicNameValuePair("type", String.valueOf(type)));
		configManager = ConfigManager.getInstance(context);
		this.paramMap = paramMap;

	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> extraParams,
			int successWhatMessage, String interfaceName) {

		this.replyHandler = handler;
		this.params = extraParams;
		this.method = interfaceName;


		RequestRunnable rr = new RequestRunnable(path, baseParams, GameListLoader.this,method);
		Thread thread = new Thread(rr);
		thread.start();

	}

	@Override
	public void onResult(Object json) {

		if (json != null) {

			String code;

			try {
				JSONObject request_list_info = new JSONObject(json.toString());
				code = request_list_info.getString("code");

				if ("0".equals(code)) {

					JSONArray arrs = request_list_info.getJSONArray("data");

					List<GamesInfo> gamesLists = new ArrayList<GamesInfo>();
					
					GameIconInfo gameIconInfo = configManager.getGameIconInfo();

					// An item that lacks a required key, or whose is_goods, is_tasks or
					// editor_game is not an integer, throws. The whole list is then dropped and
					// message 16 is posted.
					for (int i = 0; i < arrs.length(); i++) {

						GamesInfo gi = new GamesInfo();

						gi.setId(arrs.getJSONObject(i).getString("id"));
						gi.setName(arrs.getJSONObject(i).getString("title"));
						// With no icon template every logo becomes "@"; otherwise the "@" in the
						// template is replaced by this item's logo.
						gi.setGame_logo(null == gameIconInfo.getGame_icon() ? "@": gameIconInfo.getGame_icon().replace("@",arrs.getJSONObject(i).getString("logo")));
						gi.setGame_score(arrs.getJSONObject(i).getString("grade"));
						gi.setType(arrs.getJSONObject(i).getString("platform"));
						gi.setDownloadCount(arrs.getJSONObject(i).getString("download"));
						gi.setSize(arrs.getJSONObject(i).getString("size"));
						gi.setVersion(arrs.getJSONObject(i).getString("version"));
						gi.setDownload_weight(arrs.getJSONObject(i).getString("download_weight"));
						gi.setDescription(arrs.getJSONObject(i).getString("description"));
						gi.setIs_award(arrs.getJSONObject(i).getString("is_award"));
						gi.setIs_goods(arrs.getJSONObject(i).getInt("is_goods"));
						gi.setIs_tasks(arrs.getJSONObject(i).getInt("is_tasks"));
						gi.setEditor_game(arrs.getJSONObject(i).getInt("editor_game"));
						gi.setHave_activity(arrs.getJSONObject(i).getString("review_game"));
						gi.setRun_class_name(arrs.getJSONObject(i).getString("run_package"));
						gi.setRun_package(arrs.getJSONObject(i).getString("run_class_name"));

						// Uses the name and version already set on gi, so this call must stay
						// after those setters.
						int installStatus = AppPackageHelper.compareVersion(paramMap, context,gi.getName(), gi.getVersion());


						gi.setShort_description(arrs.getJSONObject(i).getString("short_description"));
						
						gi.setGameInstallStatus(installStatus);

						gamesLists.add(gi);
						
					}

					// When data is an empty array, the empty list is still posted with
					// successWhat.
					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = gamesLists;
					replyHandler.sendMessage(msg);

				} else if ("100004".equals(code)) {

					this.payload = request_list_info.getString("msg");
					startRequest(100004);
					
				} else if("100005".equals(code)){
					
					this.payload = request_list_info.getString("msg");
					startRequest(100005);
					
				}else {

					Message msg = replyHandler.obtainMessage(5);
					msg.obj = request_list_info.getString("msg");
					replyHandler.sendMessage(msg);

				}

			} catch (JSONException e) {

				e.printStackTrace();
				// A parse failure here posts 16, which differs from the 0 used for a null reply.
				Message msg = replyHandler.obtainMessage(16);
				replyHandler.sendMessage(msg);

			}

		} else {

			Message msg = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(msg);

		}

	}

	@Override
	public void onComplete(String payload) {

		// onPrepared ignores both the passed list and the success code, so a replay resends
		// baseParams to the same path.
		this.onPrepared(replyHandler, params, successWhat,method);

	}

	@Override
	public void addParam(BasicNameValuePair basicNameValuePair) {

		if(null == baseParams){
			baseParams = new ArrayList<NameValuePair>();
		}
		baseParams.add(basicNameValuePair);

	}

	@Override
	public void onFailure(String code) {

		dispatchMessage(replyHandler, code, payload);

	}

}
