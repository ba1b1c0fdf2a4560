/*
 * Fetches one game's details from the Game/getGameInfo endpoint on a background thread and turns
 * the JSON reply into a GamesInfo posted to the caller's Handler. onPrepared saves the handler,
 * parameter list, success code and method name, then starts a RequestRunnable that reports back
 * through onResult. For codes 100004 and 100005 the server message is stored in payload and
 * startRequest is called. onComplete replays onPrepared with the saved fields, and onFailure
 * forwards the code and that payload through dispatchMessage. Image fields come from ConfigManager
 * templates in which "@" is replaced by a value from the reply.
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
import com.garretix.pojo.GamesInfo.Developer;
import com.garretix.pojo.GamesInfo.GameGoodsInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过传入获取游戏详情接口,获取需要的参数,返回对应json数据
 */
public class GameInfoLoader extends ApiRequest implements RequestCallback{

	/**
	 * Every reply message is posted here. It is set in onPrepared, so onPrepared must run before
	 * onResult, onComplete or onFailure.
	 */
	private Handler replyHandler;
	List<NameValuePair> extraParams = new ArrayList<NameValuePair>();
	private String path = "Game/getGameInfo";
	private String method;
	/**
	 * Holds a reference to the caller's list, not a copy. addParam therefore changes the caller's
	 * list and also what a replay sends.
	 */
	private List<NameValuePair> params;
	private ConfigManager configManager;
	/**
	 * The message what code for a successful parse; failures use the fixed codes 5 and 0.
	 */
	private int successWhat;

	public GameInfoLoader(Context context) {
		configManager = ConfigManager.getInstance(context);
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> extraParams,
			int successWhatMessage, String interfaceName) {


		this.replyHandler = handler;
		this.successWhat = successWhatMessage;
		this.params = extraParams;
		this.method = interfaceName;

		// Sends the list passed in here, which on a retry also holds anything added through
		// addParam.
		RequestRunnable rr = new RequestRunnable(path, params, this,method);
		// Each call starts a new thread, including each replay from onComplete, so the request
		// never blocks the caller.
		Thread thread = new Thread(rr);
		thread.start();

	}

	@Override
	public void onResult(Object json) {

		// A null reply means nothing arrived, so message 0 is posted with no payload.
		if (json != null) {

			String code, title, description, logo;
		
			try {
				JSONObject request_game_info = new JSONObject(json.toString());
				code = request_game_info.getString("code");

				// Only code "0" carries data; every getString below throws JSONException if its
				// key is missing, and then message 0 is posted to the handler.
				if ("0".equals(code)) {
					// Read once per reply and reused for the logo, snapshot and goods icon
					// templates.
					GameIconInfo gameIconInfo = configManager.getGameIconInfo();

					GamesInfo gi = new GamesInfo();
					// data is read as text and parsed again, so it must be a JSON object; any
					// other value throws and posts message 0.
					String info = request_game_info.getString("data");
					JSONObject game_info = new JSONObject(info.toString());
					
					title = game_info.getString("title");
					description = game_info.getString("description");
					logo = game_info.getString("logo");

					gi.setId(game_info.getString("id"));
					gi.setGame_share(game_info.getString("game_share"));
					gi.setName(title);
					gi.setDescription(description);
					gi.setShort_description(game_info.getString("short_description"));
					// Example: icon template "img/@.png" with logo "a1" gives "img/a1.png". With
					// no template, the logo becomes the bare "@".
					gi.setGame_logo(null == gameIconInfo.getGame_icon() ? "@": gameIconInfo.getGame_icon().replace("@", logo));
					gi.setSize(game_info.getString("size"));
					gi.setVersion(game_info.getString("version"));
					gi.setDownloadCount(game_info.getString("download"));
					gi.setDownload_weight(game_info.getString("download_weight"));
					gi.setCreate_time(game_info.getString("create_time"));
					gi.setPublish_time(game_info.getString("publish_time"));
					gi.setUpdate_time(game_info.getString("update_time"));
					gi.setVersion(game_info.getString("version"));
					gi.setGoods(game_info.getString("goods"));
					gi.setTasks(game_info.getString("tasks"));
					gi.setIs_collect(game_info.optInt("is_collect"));
					gi.setUpdate_log(game_info.getString("update_log"));
					
					// optJSONArray returns null when snapshot is missing or is not an array, so
					// snapshots stay unset on gi instead of causing a failure.
					JSONArray snapshots = game_info.optJSONArray("snapshot");
					
					if (!"null".equals(snapshots) && null != snapshots) {

						List<String> snapshots_list = new ArrayList<String>();

						for (int j = 0; j < snapshots.length(); j++) {

							// Each snapshot name fills the snapshot template the same way the logo
							// fills the icon template; an element that can't be read as a string
							// throws.
							snapshots_list.add(null == gameIconInfo .getGame_snapshot() ? "@" : gameIconInfo.getGame_snapshot().replace("@",
											snapshots.getString(j)));

						}

						gi.setSnapshots(snapshots_list);
					}

					// developer is required. A JSON null comes back from getString as the text
					// "null", and this check then skips the developer block.
					String developerInfo = game_info.getString("developer");

					if (!"null".equals(developerInfo)) {
						
						// A non-null developer value must be JSON object text with a title key;
						// otherwise parsing ends with message 0.
						JSONObject developerObj = new JSONObject(developerInfo.toString());

						Developer developerModel = new Developer();

						developerModel.setTitle(developerObj.getString("title"));
						gi.setDeveloper(developerModel);

					}
					
					
					
					// optString gives "" for a missing key, and new JSONObject("") then throws, so
					// a missing goods_info ends parsing and message 0 is posted.
					String gameGoodsInfo = game_info.optString("goods_info");

					if (!"null".equals(gameGoodsInfo)) {
						
						JSONObject gameGoodsInfoObj = new JSONObject(gameGoodsInfo.toString());

						GameGoodsInfo gameGoodsInfoModel = new GameGoodsInfo();

						// Goods fields use optString, so missing ones become empty strings instead
						// of stopping the parse.
						gameGoodsInfoModel.setId(gameGoodsInfoObj.optString("id"));
						gameGoodsInfoModel.setTitle(gameGoodsInfoObj.optString("title"));
						gameGoodsInfoModel.setScore(gameGoodsInfoObj.optString("score"));
						gameGoodsInfoModel.setOld_score(gameGoodsInfoObj.optString("old_score"));
						gameGoodsInfoModel.setGold(gameGoodsInfoObj.optString("gold"));
						gameGoodsInfoModel.setOld_gold(gameGoodsInfoObj.optString("old_gold"));
						gameGoodsInfoModel.setCount(gameGoodsInfoObj.optString("count"));
						gameGoodsInfoModel.setExchange(gameGoodsInfoObj.optString("exchange"));
						gameGoodsInfoModel.setIcon(null == gameIconInfo.getGame_icon() ? "@": gameIconInfo.getGame_icon().replace("@", gameGoodsInfoObj.optString("icon")));
						gameGoodsInfoModel.setImage(gameGoodsInfoObj.optString("image"));
						gameGoodsInfoModel.setChannel(gameGoodsInfoObj.optString("channel"));
						gameGoodsInfoModel.setAllow_repeat(gameGoodsInfoObj.optString("allow_repeat"));
						gameGoodsInfoModel.setStart_time(gameGoodsInfoObj.optString("start_time"));
						gameGoodsInfoModel.setEnd_time(gameGoodsInfoObj.optString("end_time"));
						gameGoodsInfoModel.setCreate_time(gameGoodsInfoObj.optString("create_time"));
						gameGoodsInfoModel.setShow_tag(gameGoodsInfoObj.optString("show_tag"));
						gameGoodsInfoModel.setType_new(gameGoodsInfoObj.optString("new"));
						

						gi.setGameGoodsInfo(gameGoodsInfoModel);

					}
					
					// These keys are read last, so a reply without grade or is_grade still throws
					// away the built object and posts message 0.
					gi.setGame_score(game_info.getString("grade"));
					gi.setIs_grade(game_info.getString("is_grade"));
					
					// The finished GamesInfo travels in msg.obj, and the handler must cast it
					// back.
					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = gi;
					replyHandler.sendMessage(msg);

				} else if ("100004".equals(code)) {

					// payload is kept for onFailure, which passes it to dispatchMessage.
					this.payload = request_game_info.getString("msg");
					startRequest(100004);
					
				} else if("100005".equals(code)){
					
					this.payload = request_game_info.getString("msg");
					startRequest(100005);
					
				}else {

					// Any other code posts message 5 with the server's msg text. If msg is
					// missing, the catch posts 0 instead.
					Message msg = replyHandler.obtainMessage(5);
					msg.obj = request_game_info.getString("msg");
					replyHandler.sendMessage(msg);

				}

			} catch (JSONException e) {

				e.printStackTrace();
				Message msg = replyHandler.obtainMessage(0);
				replyHandler.sendMessage(msg);

			}

		} else {

			Message msg = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(msg);

		}

	}

	@Override
	public void onComplete(String payload) {

		// Replays the request with the fields saved by the last onPrepared.
		this.onPrepared(replyHandler, params, successWhat,method);

	}

	@Override
	public void addParam(BasicNameValuePair basicNameValuePair) {

		// Creates the list when onPrepared got null or hasn't run yet. The new list is sent on the
		// next onPrepared, for example through onComplete.
		if(null == params){
			params = new ArrayList<NameValuePair>();
		}
		params.add(basicNameValuePair);

	}

	@Override
	public void onFailure(String code) {

		// payload holds whatever the last 100004 or 100005 branch stored, or whatever it held
		// before that.
		dispatchMessage(replyHandler, code, payload);

	}
}
