/*
 * Loads a single message's details and gives the Handler a Messages object. The URL comes from the
 * constructor. onPrepared saves the handler, tag, what and parameters, then starts a
 * RequestRunnable on a new thread with this object as its callback. onResult reads the reply's
 * "code". Codes 100004 and 100005 store the msg in payload and call startRequest, and onFailure
 * hands that payload to dispatchMessage. onComplete repeats the last request.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.Messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MessageDetailRequest extends ApiRequest implements RequestCallback {
	Handler handler;
	private String url;
	private int what;

	private String tag;

	List<NameValuePair> params = new ArrayList<NameValuePair>();

	/**
	 * Only the URL is fixed here. The what value and the parameters come from each onPrepared
	 * call.
	 */
	public MessageDetailRequest(String url_) {
		this.url = url_;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params_, int what_, String tag_){
		this.handler = handler;
		this.tag = tag_;
		this.what = what_;
		this.params = params_;
		// The request itself is the callback, so the results come back through onResult.
		RequestRunnable requestRunnable = new RequestRunnable(url, params, this, tag_);
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				// The reply's type is checked first. A top-level value that is not an object makes
				// onResult send nothing.
				Object json = new JSONTokener(result.toString()).nextValue();
				if (json instanceof JSONObject) {
					JSONObject jsonObject = new JSONObject(result.toString());
					String code = jsonObject.getString("code");
					if ("0".equals(code)) {
						// data is taken as text and parsed again into an object. The keys
						// create_time, title, image, description and source must all be present,
						// or the reply ends in the JSON error branch.
						String date = jsonObject.getString("data");
						JSONObject data = new JSONObject(date.toString());
						Messages messages = new Messages();
						messages.setMessageDate(data.getString("create_time"));
						messages.setMessageTitle(data.getString("title"));
						messages.setMessageImage(data.getString("image"));
						messages.setMessageDescription(data.getString("description"));
						messages.setMessageTag(data.getString("source"));
						Message message = handler.obtainMessage(what);
						message.obj = messages;
						handler.sendMessage(message);
					} else if ("100004".equals(code)) {
						payload = jsonObject.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						payload = jsonObject.getString("msg");
						startRequest(100005);
					} else if ("500003".equals(code)) {
						Message message = handler.obtainMessage(26);
						message.obj = jsonObject.getString("msg");
						handler.sendMessage(message);
					} else {
						Message message = handler.obtainMessage(1);
						message.obj = jsonObject.getString("msg");
						message.arg1 = what;
						handler.sendMessage(message);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message = handler.obtainMessage(20);
				message.arg1 = what;
				handler.sendMessage(message);
			}
		} else {
			Message message = handler.obtainMessage(0);
			message.arg1 = what;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String result) {
		// The request is sent again with the fields saved by the last onPrepared.
		onPrepared(handler, params, what, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if(params == null)
			params = new ArrayList<NameValuePair>();
		params.add(param);
	}

	@Override
	public void onFailure(String err) {
		dispatchMessage(handler, err, payload);
	}
}
