/*
 * Fetches an order's status with a GET to "Payment/getOrderInfo", using the query params given to
 * the constructor. The caller starts it with startRequest(handler, messageType), which runs a
 * RequestRunnable on a new thread; onPrepared does nothing here. onResult accepts either a JSON
 * object or a JSON array and posts to the stored handler. onComplete repeats the same request with
 * the stored handler and type.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OrderInfoRequest extends ApiRequest implements RequestCallback {
	/**
	 * Reference to this instance, used by onComplete to restart the request.
	 */
	private OrderInfoRequest self = this;

	private Handler handler59;

	private String path;

	private List<NameValuePair> params = new ArrayList<NameValuePair>();;
	private int messageType;

	public OrderInfoRequest(List<NameValuePair> queryString) {
		this.path = "Payment/getOrderInfo";

		this.params = queryString;
	}

	public void startRequest(Handler handler, int messageType) {
		this.messageType = messageType;
		this.handler59 = handler;
		RequestRunnable rr = new RequestRunnable(path, params, this, "get");
		Thread thread = new Thread(rr);
		thread.start();
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String method) {
	}

	@Override
	public void onResult(Object payload) {
		JSONObject job;
		Message msg;
		if (null != payload) {
			try {
				// nextValue reads only the first value, so the code can branch on object versus
				// array before a full parse.
				Object json = new JSONTokener(payload.toString()).nextValue();
				if (json instanceof JSONObject) {
					job = new JSONObject(payload.toString());
					String resultCode = job.getString("code");
					// On success obj is the order_status String; on other codes obj is Integer 1
					// under the same message type, so receivers must check the obj type.
					if ("0".equals(resultCode)) {
						JSONObject jsonArray = job.getJSONObject("data");
						String order_status = jsonArray
								.getString("order_status");

						msg = handler59.obtainMessage(messageType);
						msg.obj = order_status;
						handler59.sendMessage(msg);
					} else if ("100004".equals(resultCode)){
						this.payload = job.getString("msg");
						// As in the other requests, the server msg is kept in payload before
						// startRequest is called with the code.
						this.startRequest(Integer.parseInt("100004"));
					} else if ("100005".equals(resultCode)){
						this.payload = job.getString("msg");
						this.startRequest(Integer.parseInt("100005"));
					} else {
						msg = handler59.obtainMessage(messageType);
						msg.obj = 1;
						handler59.sendMessage(msg);
					}
				} else if (json instanceof JSONArray) {
					JSONArray jsonArray = new JSONArray(payload.toString());
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject temp = (JSONObject) jsonArray.get(i);
					}
					// An array reply posts what 4625 with no obj.
					msg = handler59.obtainMessage(4625);
					handler59.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			msg = handler59.obtainMessage(0);
			handler59.sendMessage(msg);
		}

	}

	@Override
	public void onComplete(String type) {

		self.startRequest(handler59, messageType);
	}

	@Override
	public void addParam(BasicNameValuePair param) {

	}

	@Override
	public void onFailure(String failure) {
		// Unlike the other requests here, the failure text is also passed as the payload argument.
		dispatchMessage(handler59, failure, failure);
	}

}
