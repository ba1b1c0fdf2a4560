/*
 * Fetches related games. onPrepared runs RequestRunnable on a new thread with the list built by
 * addParam, and onResult turns a successful reply into at most four RelateGameInfo objects for the
 * handler. Each game's logo address comes from an icon template held by ConfigManager, read when
 * the reply arrives. Codes 100004 and 100005 save msg in payload and call startRequest, other
 * failure codes send what 5, and onComplete repeats the request.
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
import com.garretix.pojo.RelateGameInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelateGameRequest extends ApiRequest implements RequestCallback {

	private String url;

	private Handler replyHandler; // handler

	/**
	 * Holds the params argument of the last onPrepared so onComplete can pass it back; the request
	 * itself is sent with params.
	 */
	private List<NameValuePair> listParams;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();; // 封装发送的参数
	private int messageWhat;
	private String method;
	/**
	 * ConfigManager instance taken from the constructor's Context; it supplies the game icon
	 * template.
	 */
	private ConfigManager gameIconCache;

	public RelateGameRequest(String url, int messageWhat, Context aty) {
		this.messageWhat = messageWhat;
		this.url = url;
		this.gameIconCache = ConfigManager.getInstance(aty);
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.replyHandler = handler;
		this.listParams = params;
		this.method = method;
		RequestRunnable requestRunnable = new RequestRunnable(url, this.params, this, method);
		new Thread(requestRunnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject obj = new JSONObject(result.toString());
				// 解析JSON串具体展开(从JSON组织层次意义上解析)
				String code = obj.getString("code");
				if ("0".equals(code)) {
					GameIconInfo gameInfo = gameIconCache.getGameIconInfo();
					JSONArray gameArr = obj.getJSONArray("data");
					int count = gameArr.length();
					// Only the first four entries are used: for example, 7 entries give 4 games
					// and 2 entries give 2.
					if (count > 4) {
						count = 4;
					}
					List<RelateGameInfo> gameList = new ArrayList<RelateGameInfo>();
					for (int j = 0; j < count; j++) {
						RelateGameInfo gameDTO = new RelateGameInfo();
						gameDTO.setId(gameArr.getJSONObject(j).getString("id"));
						gameDTO.setName(gameArr.getJSONObject(j).getString("title"));
						// Without a template every logo is "@". With one, each "@" in the template
						// is replaced by the entry's "logo" value, so "img/@.png" with "abc" gives
						// "img/abc.png".
						if (gameInfo.getGame_icon() == null) {
							gameDTO.setGame_logo("@");
						} else {
							gameDTO.setGame_logo(gameInfo.getGame_icon().replace("@",
									gameArr.getJSONObject(j).getString("logo")));
						}
						gameList.add(gameDTO);
					}
					Message message = replyHandler.obtainMessage(messageWhat);
					message.obj = gameList;
					replyHandler.sendMessage(message);
				} else {
					if ("100004".equals(code)) {
						payload = obj.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						payload = obj.getString("msg");
						startRequest(100005);
					} else {
						// Any other code sends what 5 with the server's msg text.
						Message message = replyHandler.obtainMessage(5);
						message.obj = obj.getString("msg");
						replyHandler.sendMessage(message);
					}
				}
			} catch (JSONException e) {
				// A parse failure is reported like a null result, as what 0.
				e.printStackTrace();
				Message message = replyHandler.obtainMessage(0);
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String payload) {
		onPrepared(replyHandler, listParams, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (params == null) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(param);
	}

	@Override
	public void onFailure(String errMsg) {
		dispatchMessage(replyHandler, errMsg, payload);
	}
}
