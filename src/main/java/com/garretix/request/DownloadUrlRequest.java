/*
 * Asks the Game/getDownloadUrl endpoint for a game's download link on a background thread and
 * reports it through the caller's Handler. Parameters come only from addParam: onPrepared ignores
 * its params argument and sends this.params, so onComplete can pass null and still resend the same
 * list. On success the link is stored on the GamesInfo given to the constructor, or sent alone
 * when there is none.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.download.PathUtils;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GamesInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadUrlRequest extends ApiRequest implements RequestCallback {

	private List<NameValuePair> params;
	private Handler handler;
	private int what;
	private String tag;
	private String Endpoint = "Game/getDownloadUrl";
	private GamesInfo game;
	private Context context;


	public DownloadUrlRequest(Context context,GamesInfo game) {
		this.context = context;
		this.game = game;
	}
	
	/**
	 * Without a game, the success message carries the URL string rather than a GamesInfo.
	 */
	public DownloadUrlRequest(){}
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int what, String tag) {
		this.handler = handler;
		this.what = what;
		this.tag = tag;
		RequestRunnable r = new RequestRunnable(Endpoint, this.params, this,
				this.tag);
		new Thread(r).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONObject res = new JSONObject(response.toString());
				String code = res.getString("code");
				// Code "0" needs data to be an object with a url string; a missing key throws
				// JSONException and sends message 16 instead.
				if ("0".equals(code)) {
					JSONObject data = res.getJSONObject("data");
					String downUrl = data.getString("url");
					Message m = handler.obtainMessage(what);
					if (game != null) {
						 
						game.setDown_url(downUrl);
						// The apk name is derived from the URL by PathUtils.extractFileName.
						game.setApkName(PathUtils.extractFileName(downUrl));
						m.obj = game;
					} else {
						m.obj = downUrl;
					}
					handler.sendMessage(m);
				} else if ("100004".equals(code)) {
					payload=res.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					payload=res.getString("msg");
					startRequest(100005);
				}else{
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
		onPrepared(handler, null, what, tag);

	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);
		
	}

}
