/*
 * Requests card image info from the constructor's url on a worker thread and reports to the
 * Handler given to onPrepared. On code "0" the data string is parsed again, and its icon, image
 * and notice are copied into a CardImageInfo sent under messageType. Code 300010 sends 25 with the
 * message, and other codes send 1 with messageType in arg1. JSON errors send 20 and a null reply
 * sends 0, neither with an arg1. onComplete resends with the saved handler, params, message type
 * and token.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.RequestRunnable;
import com.garretix.pojo.CardImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the card page's icon, image and notice and reports a CardImageInfo to the handler.
 */
public class CardImageRequest extends com.garretix.network.ApiRequest implements com.garretix.network.RequestCallback {
	private String url;
	private int messageType;
	Handler handler;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String token;
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String token) {
		// The messageType argument is not stored; replies use the constructor's value. token goes
		// to RequestRunnable in the slot where the other requests pass their HTTP method.
		this.handler = handler;
		this.token = token;
		this.params = params;
		RequestRunnable h = new RequestRunnable(this.url, this.params, this, token);
		new Thread(h).start();
	}

	public CardImageRequest(String url, int messageType) {
		this.messageType = messageType;
		this.url = url;
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String code = json.getString("code");
				if ("0".equals(code)) {
					CardImageInfo imageInfo = new CardImageInfo();
					// data comes as a string and is parsed a second time; optString gives an empty
					// string for a missing key rather than throwing.
					String data = json.getString("data");
					JSONObject jsonImage = new JSONObject(data.toString());
					imageInfo.setIcon(jsonImage.optString("icon"));
					imageInfo.setImage(jsonImage.optString("image"));
					imageInfo.setNotice(jsonImage.optString("notice"));
					Message message = handler.obtainMessage(messageType);
					message.obj = imageInfo;
					handler.sendMessage(message);
				} else if ("100004".equals(code)) {
					// The server message is kept in payload for onFailure.
					this.payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(code)) {
					this.payload = json.getString("msg");
					startRequest(100005);
				} else if ("300010".equals(code)) {
					// Code 300010 gets its own what, 25, and carries only the message.
					Message message = handler.obtainMessage(25);
					message.obj = json.getString("msg");
					handler.sendMessage(message);
				} else {
					Message message = handler.obtainMessage(1);
					message.obj = json.getString("msg");
					message.arg1 = messageType;
					handler.sendMessage(message);
				}
			} catch (JSONException e) {
				// These 20 and 0 replies carry no arg1, so the receiver can't tell which message
				// type they belong to.
				Message message = handler.obtainMessage(20);
				handler.sendMessage(message);
			}
		} else {
			Message message = handler.obtainMessage(0);
			handler.sendMessage(message);
		}
	}
	@Override
	public void onComplete(String generalToken) {
		onPrepared(this.handler, this.params, this.messageType, this.token);
	}
	@Override
	public void addParam(BasicNameValuePair nameValuePair) {
		// onPrepared may have set params to a null list, so one is created before appending.
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(nameValuePair);
	}
	@Override
	public void onFailure(String msg) {
		dispatchMessage(handler, msg, this.payload);
	}
}
