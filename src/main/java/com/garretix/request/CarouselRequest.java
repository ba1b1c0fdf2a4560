/*
 * Fetches carousel entries and gives the caller's Handler a list of string maps, one per entry.
 * The constructor keeps the gallery, URL and ConfigManager. onPrepared starts a RequestRunnable on
 * a new thread, and the results come back through onResult. The request body is the list built up
 * by addParam, not the list passed to onPrepared. Codes 100004 and 100005 save the server's msg in
 * payload, and onFailure later hands it to dispatchMessage.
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
import com.garretix.widget.CustomGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarouselRequest extends ApiRequest implements RequestCallback {

	private CustomGallery gallery;
	private Handler handler;
	private int messageWhat;

	/**
	 * This is the only parameter list sent to the server, and addParam creates it lazily. If
	 * addParam is never called, it is still null when the request starts.
	 */
	private List<NameValuePair> extraParams;

	/**
	 * The params argument of onPrepared is kept here only so that onComplete can pass it back to
	 * onPrepared. It is never sent.
	 */
	private List<NameValuePair> requestParams;

	private String tag;

	private ConfigManager config;

	String url;

	public CarouselRequest() {

	}

	public CarouselRequest(CustomGallery gallery_, String url_, Context context) {
		this.gallery = gallery_;
		this.url = url_;
		// The ConfigManager supplies the GameIconInfo whose ad_carousel template builds each image
		// address.
		this.config = ConfigManager.getInstance(context);
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String tag_){

		this.messageWhat = what;
		this.handler = handler;
		this.requestParams = params;
		this.tag = tag_;
		// extraParams is passed here, not params, so parameters must be added through addParam
		// before this call.
		RequestRunnable requestRunnable = new RequestRunnable(url, extraParams, this, tag_);
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}

	@Override
	public void onResult(Object result) {
	        if (result==null) {
	        	Message message = handler.obtainMessage(0);
				handler.sendMessage(message);
				return;
	        }
	        try {
				JSONObject jsonObject=new JSONObject(result.toString());
				String code=jsonObject.getString("code");

				// Each map uses the keys id, name (from title), image, source, type (from
				// source_type) and is_login. Any of these missing makes getString throw, and the
				// whole reply then ends as what 0.
				if("0".equals(code)){
					JSONArray data=jsonObject.getJSONArray("data");
					GameIconInfo gameIconInfo = config.getGameIconInfo();
					List<Map<String, String>> listSum = new ArrayList<Map<String, String>>();
					for(int i=0;i<data.length();i++)
					{
						Map<String,String> map=new HashMap<String,String>();
						map.put("id", data.getJSONObject(i).getString("id"));
						map.put("name",data.getJSONObject(i).getString("title"));

						// Every "@" in the template is replaced by the entry's image value, so the
						// template "img/@.png" with image "a1" gives "img/a1.png". With no
						// template the value is just "@".
						map.put("image", gameIconInfo.getAd_carousel() == null ? "@" : gameIconInfo.getAd_carousel().replace("@", data.getJSONObject(i).getString("image")));
						map.put("source", data.getJSONObject(i).getString("source"));
						map.put("type", data.getJSONObject(i).getString("source_type"));
						map.put("is_login", data.getJSONObject(i).getString("is_login"));
						listSum.add(map);
					}
					Message message = handler.obtainMessage(messageWhat);
					message.obj = listSum;
					handler.sendMessage(message);
				}else if("100004".equals(code)){
					payload = jsonObject.getString("msg");
					startRequest(100004);
				}else if("100005".equals(code)){
					payload = jsonObject.getString("msg");
					startRequest(100005);
				}else{
					Message message = handler.obtainMessage(5);
					message.obj = jsonObject.getString("msg");
					handler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message = handler.obtainMessage(0);
				handler.sendMessage(message);
			}
	}

	@Override
	public void onComplete(String result) {
		// The request is sent again with the handler, params, what and tag saved by the last
		// onPrepared.
		onPrepared(handler, requestParams, messageWhat, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if(extraParams == null)
			extraParams = new ArrayList<NameValuePair>();
		extraParams.add(param);
	}

	@Override
	public void onFailure(String err) {
		dispatchMessage(handler, err, payload);
	}

}
