/*
 * Loads a list of topics on a background thread and builds TopicIndexInfo entries with id, title,
 * url and a cover URL made from the ad_list template in ConfigManager. onPrepared always sends
 * postParams, built through addParam; its params argument is only stored so onComplete can hand it
 * back. onResult posts the list to the Handler as successWhat, and other codes post what 5 with
 * the server msg. Codes 100004 and 100005 keep msg in payload and call startRequest. Malformed
 * JSON posts what 16, and a null response posts what 0.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.TopicIndexInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

/**
 * 专题
 *
 */
public class TopicIndexRequest extends ApiRequest implements RequestCallback {

	TopicIndexRequest self=this;
	List<NameValuePair> postParams = new ArrayList<NameValuePair>();
	private String url;
	private ConfigManager dataStore;
	private int successWhat;
	private List<NameValuePair> params;
	Handler handler;
	private String tag;

	public TopicIndexRequest(String url,int successWhat,Context context) {
		super();
		this.url = url;
		this.successWhat = successWhat;
		dataStore = ConfigManager.getInstance(context);
	}
	
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int successWhat, String tag) {
		this.handler = handler;
		this.params=params;
		this.tag=tag;
		RequestRunnable h1 = new RequestRunnable(url, postParams, self,tag);
		new Thread(h1).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONObject result = new JSONObject(response.toString());
				String code=result.getString("code");
				if("0".equals(code)){
					// The templates are read on each success, unlike in MyChannelRequest, so
					// templates saved since construction are seen here.
					GameIconInfo icon=dataStore.getIconInfo();
					JSONArray array=result.getJSONArray("data");

					List<TopicIndexInfo> list=new ArrayList<TopicIndexInfo>();
					for(int i=0;i<array.length();i++){
						TopicIndexInfo info=new TopicIndexInfo();
						info.setId(array.getJSONObject(i).getString("id"));
						info.setTitle(array.getJSONObject(i).getString("title"));
						info.setUrl(array.getJSONObject(i).getString("url"));
						// The "@" in the ad_list template is replaced by the cover value, e.g.
						// "c/@.jpg" with cover "12" gives "c/12.jpg". Without a template, the
						// cover is the literal "@".
						info.setCover(icon.getAd_list()==null?"@":icon.getAd_list().replace("@", array.getJSONObject(i).getString("cover")));
						list.add(info);
					}
					Message m = handler.obtainMessage(successWhat);
					m.obj = list;
					handler.sendMessage(m);
				}else{
					if ("100004".equals(code)) {
						payload=result.getString("msg");
						startRequest(100004);

					} else if("100005".equals(code)){
						payload=result.getString("msg");
						startRequest(100005);
						
					} else {
						Message m = handler.obtainMessage(5);
						m.obj = result.getString("msg");
						handler.sendMessage(m);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Unlike the other error paths, this one sends no text in obj.
				Message m = handler.obtainMessage(16);
				handler.sendMessage(m);			}
		} else {
			Message m = handler.obtainMessage(0);
			handler.sendMessage(m);
		}
	}

	@Override
	public void onComplete(String arg0) {
		onPrepared(handler, params, successWhat, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (postParams == null) {
			postParams = new ArrayList<NameValuePair>();
		}
		postParams.add(param);
	}

	@Override
	public void onFailure(String msg) {
		dispatchMessage(handler, msg, payload);
	}
	
	

}
