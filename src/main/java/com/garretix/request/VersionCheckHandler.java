/*
 * Asks the URL given at construction for the latest app version and posts it as one VersionModel
 * to the caller's Handler. The constructor fixes the URL and the success what. onPrepared stores
 * the Handler, params and tag and runs the RequestRunnable on a new thread, and onComplete replays
 * the request from those fields. onResult first checks that the reply parses as a JSON object,
 * then reads code. On "0" it fills the model from the data object; 100004 and 100005 keep msg in
 * payload and call startRequest; other codes post what 11. Parse errors and null replies both post
 * what 0.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.VersionModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VersionCheckHandler extends ApiRequest implements RequestCallback {

	/**
	 * The success what argument is not stored here, so the one from the constructor stays in use.
	 */
	@Override
	public void onPrepared(Handler hand, List<NameValuePair> params,
			int successWhat, String requestUrl) {
		replyHandler = hand;
		this.tag = requestUrl;
		this.params = params;
		RequestRunnable run = new RequestRunnable(url, this.params, this,
				requestUrl);
		Thread t = new Thread(run);
		t.start();
	}

	Handler replyHandler;
	VersionCheckHandler callback = this;

	@Override
	public void onResult(Object obj) {
		if (obj != null) {
			try {
				// responses that are not a JSON object are ignored
				if (new JSONTokener(obj.toString()).nextValue() instanceof JSONObject) {
					// nextValue reads only the first value, so a reply that is an array, string or
					// number posts nothing, while invalid text throws and posts what 0.
					JSONObject jo = new JSONObject(obj.toString());
					String code = jo.getString("code");
					if ("0".equals(code)) {
						JSONObject jobj = new JSONObject(jo.getString("data")
								.toString());
						// Every field below is read with getString, so any missing one throws and
						// the reply posts what 0 instead of a model.
						VersionModel m = new VersionModel();
						m.setId(jobj.getString("id"));
						m.setTitle(jobj.getString("title"));
						m.setVersion(jobj.getString("version"));
						m.setPlatform(jobj.getString("platform"));
						m.setDescription(jobj.getString("description"));
						m.setIs_enforce(jobj.getString("is_enforce"));
						m.setLink(jobj.getString("link"));
						m.setUpdate_msg(jobj.getString("update_msg"));
						m.setUpdate_info(jobj.getString("update_info"));
						m.setCreate_time(jobj.getString("create_time"));
						m.setUpdate_time(jobj.getString("update_time"));

						Message msg = replyHandler.obtainMessage(successWhat);
						msg.obj = m;
						replyHandler.sendMessage(msg);
					} else {
						if ("100004".equals(code)) {
							this.payload = jo.getString("msg");
							startRequest(100004);
						} else if ("100005".equals(code)) {
							this.payload = jo.getString("msg");
							startRequest(100005);
						} else {
							// Other codes post what 11 with msg and no arg1.
							Message msg = replyHandler.obtainMessage(11);
							msg.obj = jo.getString("msg");
							replyHandler.sendMessage(msg);
						}
					}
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

	private int successWhat;

	private String url;

	/**
	 * onPrepared replaces this list; addParam extends the current one, and onComplete resends it.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();

	/**
	 * successWhat is set only here, so it applies to every request this instance sends.
	 */
	public VersionCheckHandler(String url, int successWhat) {
		this.successWhat = successWhat;
		this.url = url;
	}

	private String tag;

	@Override
	public void onComplete(String response) {
		onPrepared(replyHandler, params, successWhat, tag);
	}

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
