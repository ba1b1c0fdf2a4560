/*
 * Loads a JSON array of channel entries on a background thread, turns it into MyChannelInfo
 * objects with Gson and rewrites each icon through a template from ConfigManager. The template is
 * read once in the constructor, so templates saved later do not reach an existing instance.
 * onPrepared stores handler, params, successWhat and tag and starts a RequestRunnable that calls
 * onResult. Each outcome is posted to that handler, and arg1 holds successWhat on the three error
 * paths.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.MyChannelInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

/**
 *获取虚拟订单
 */
public class MyChannelRequest extends ApiRequest implements RequestCallback{

	private int successWhat;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private Handler handler;
	private String url;
	private Context context;
	private ConfigManager dataStore;
	private GameIconInfo iconInfo;
	private String tag;

	public MyChannelRequest(String url, int successWhat, Context context) {
		super();
		this.context = context;
		this.successWhat = successWhat;
		this.url = url;
		dataStore = ConfigManager.getInstance(context);
		iconInfo = dataStore.getIconInfo();
	}


	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int successWhat, String tag) {
		this.tag = tag;
		this.handler = handler;
		this.params = params;
		this.successWhat = successWhat;
		RequestRunnable h1 = new RequestRunnable(url, this.params, this,tag);
		new Thread(h1).start();
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONObject result = new JSONObject(response.toString());
				String code=result.getString("code");
				if("0".equals(code)){
					JSONArray array=result.getJSONArray("data");
					List<MyChannelInfo> channelInfos=new ArrayList<MyChannelInfo>();
					Gson gson=new Gson();
					// The TypeToken subclass keeps the generic List<MyChannelInfo> type so Gson
					// builds MyChannelInfo elements instead of untyped maps.
					Type type=new MyChannelTypeToken(this).getType();
					channelInfos=gson.fromJson(array.toString(), type);
					for(int i=0; i<channelInfos.size(); i++){
						// The template's "@" is replaced by the entry's own icon, e.g. template
						// "img/@_s" and icon "a7" give "img/a7_s". With no template, every icon
						// becomes the literal "@".
						channelInfos.get(i).setIcon(iconInfo.getMy_goods_list_icon()==null?"@":iconInfo.getMy_goods_list_icon().replace("@", channelInfos.get(i).getIcon()));
					}
					Message m = handler.obtainMessage(successWhat);
					m.obj = channelInfos;
					handler.sendMessage(m);
				}else {
					if ("100004".equals(code)) {
						payload=result.getString("msg");
						startRequest(100004);

					} else if("100005".equals(code)){
						payload=result.getString("msg");
						startRequest(100005);
						
					} else{
						// Other non-zero codes post what 16 with the server msg, and arg1 tells
						// the receiver which request this was.
						Message m = handler.obtainMessage(16);
						m.obj = result.getString("msg");
						m.arg1 = successWhat;
						handler.sendMessage(m);
					}
				}
			} catch (JSONException e) {
				Message m = handler.obtainMessage(20);
				m.obj = "json解析异常";
				m.arg1 = successWhat;
				handler.sendMessage(m);	
			}
		} else {
			Message m = handler.obtainMessage(0);
			m.arg1 = successWhat;
			handler.sendMessage(m);
		}	

		
	}

	@Override
	public void onComplete(String arg0) {
		// Repeats the request with the params it was first sent with.
		onPrepared(handler, params, successWhat, tag);
	}

	/**
	 * This appends to whichever list is current. After onPrepared that is the caller's list, so
	 * additions change it and are sent again by onComplete.
	 */
	@Override
	public void addParam(BasicNameValuePair param) {
		params.add(param);
	}

	@Override
	public void onFailure(String msg) {
		dispatchMessage(handler, msg,payload);
	}
}
