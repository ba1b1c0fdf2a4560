/*
 * Sends the channel-list request to Forum/Channel/listsChannel on a new thread and turns the JSON
 * reply into a list of ChannelDTO objects for the caller's Handler. onPrepared stores the Handler,
 * params, success what and tag in fields. onResult reads those fields to route its result, and
 * onComplete reuses them to send the request again. A code of "0" posts the parsed list under the
 * success what, with each icon path placed into the icon template from ConfigManager. Codes 100004
 * and 100005 store msg in payload and call startRequest, and other codes post what 1 with msg.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.ChannelDTO;
import com.garretix.pojo.GameIconInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListHandler extends ApiRequest implements RequestCallback {

	/**
	 * The fields are assigned before the thread starts so that onResult and onComplete find this
	 * call's Handler, params and tag.
	 */
	@Override
	public void onPrepared(Handler hand, List<NameValuePair> params,
			int successWhat, String requestUrl) {
		replyHandler = hand;
		this.successWhat = successWhat;
		this.tag = requestUrl;
		this.params = params;
		RequestRunnable run = new RequestRunnable("Forum/Channel/listsChannel",
				params, this, tag);
		Thread t = new Thread(run);
		t.start();

	}

	private Handler replyHandler;
	private Context context;
	private ConfigManager config;
	private int successWhat;
	private GameIconInfo iconInfo;
	/**
	 * The icon templates are read once here and reused for every reply this instance handles.
	 */
	public ChannelListHandler(Context c) {
		
		this.context = c;
		config = ConfigManager.getInstance(context);
		iconInfo=config.getGameIconInfo();
	}

	private String tag;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			try {
				JSONObject jo = new JSONObject(obj.toString());
				String code = jo.getString("code");
				if ("0".equals(code)) {
					
					JSONArray ja = jo.getJSONArray("data");
					List<ChannelDTO> list = new ArrayList<ChannelDTO>();
					Gson gs = new Gson();
					// ChannelListType keeps List<ChannelDTO> as a generic Type, so Gson builds
					// ChannelDTO elements rather than plain maps.
					Type type = new ChannelListType(this).getType();
					list =gs.fromJson(ja.toString(),type);
					// the icon template marks the place of the icon path with "@"
					for(int i=0;i<list.size();i++){
						// With template "pre/@_s" and icon "a.png" the stored icon becomes
						// "pre/a.png_s"; with no template the icon is set to "@" itself.
						list.get(i).setIcon(iconInfo.getMy_goods_list_icon()==null?"@":iconInfo.getMy_goods_list_icon().replace("@", (list.get(i).getIcon())));
					}
					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = list;
					replyHandler.sendMessage(msg);
				} else {
					if ("100004".equals(code)) {
						this.payload = jo.getString("msg");
						// Codes 100004 and 100005 post nothing to the Handler here; the message
						// text is kept in payload, which onFailure passes to dispatchMessage.
						startRequest(100004);
					} else if ("100005".equals(code)) {
						this.payload = jo.getString("msg");
						startRequest(100005);
					}
					else if("300010".equals(code)){
						// Code 300010 and the final branch both post what 1 with msg as obj; only
						// the final branch also puts the success what in arg1.
						Message msg = replyHandler.obtainMessage(1);
						msg.obj = jo.getString("msg");
						replyHandler.sendMessage(msg);
					}
					else {
						Message msg = replyHandler.obtainMessage(1);
						msg.obj = jo.getString("msg");
						msg.arg1 = successWhat;
						replyHandler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				// A reply that is not a JSON object, or that lacks code, data or msg where read,
				// ends here as what 20 with the success what in arg1.
				e.printStackTrace();
				Message msg = replyHandler.obtainMessage(20);
				msg.arg1 = successWhat;
				replyHandler.sendMessage(msg);
			}
		} else {
			// A null reply is reported as what 0 with the success what in arg1.
			Message msg = replyHandler.obtainMessage(0);
			msg.arg1 = successWhat;
			replyHandler.sendMessage(msg);
		}
	}



	/**
	 * onPrepared must have run first, since it supplies the Handler, params and tag used for the
	 * repeat.
	 */
	@Override
	public void onComplete(String response) {
		onPrepared(replyHandler, params, successWhat, tag);
	}

	/**
	 * onPrepared replaces params with the list it is given, so params added before that call are
	 * not sent; params added after it go into the stored list that onComplete resends.
	 */
	@Override
	public void addParam(BasicNameValuePair param) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(param);
	}

	@Override
	public void onFailure(String error) {
		dispatchMessage(replyHandler, error, payload);
	}
}
