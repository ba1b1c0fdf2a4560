/*
 * Creates a recharge order on a worker thread. Pairs collected with addParam are sent to
 * Payment/recharge, and the reply goes to the Handler given to onPrepared. Code "0" sends a
 * HashMap with order_number and trade under the constructor's messageType. 100004 and 100005 keep
 * the message in payload and call startRequest. Other codes send 5 with the message, bad JSON
 * sends 20, and a null reply sends 0.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a recharge order from the pairs given to addParam; success sends a map with
 * order_number and trade under the constructor's messageType.
 */
public class PaymentRecharge extends ApiRequest implements RequestCallback {
	private Handler handler;
	private String method;
	/**
	 * The only parameter list ever sent: addParam appends to it and nothing clears it, so a resend
	 * from onComplete sends the same pairs.
	 */
	private List<NameValuePair> defaultParams = new ArrayList<NameValuePair>();
	private int messageType;
	private String path = "Payment/recharge";

	public PaymentRecharge(int messageType) {
		this.messageType = messageType;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String method) {
		// The params and messageType arguments are not read; defaultParams and the constructor's
		// messageType are used instead.
		this.handler = handler;
		this.method = method;
		RequestRunnable rr = new RequestRunnable(path, defaultParams, this,
				method);
		Thread thread = new Thread(rr);
		thread.start();
	}

	@Override
	public void onResult(Object payload) {
		// The parameter named payload hides the inherited payload field, which is why the branches
		// below write this.payload.
		JSONObject job;
		Message msg;
		if (null != payload) {
			try {
				job = new JSONObject(payload.toString());
				String resultCode = job.getString("code");
				if ("0".equals(resultCode)) {
					// data must be an object holding both keys; a missing one throws JSONException
					// and ends in message 20.
					JSONObject data = job.getJSONObject("data");
					HashMap<String, String> order = new HashMap<String, String>();
					order.put("order_number", data.getString("order_number"));
					order.put("trade", data.getString("trade"));
					msg = handler.obtainMessage(messageType);
					msg.obj = order;
					handler.sendMessage(msg);
				} else if ("100004".equals(resultCode)) {
					this.payload = job.getString("msg");
					// Integer.parseInt of the literal gives the same number the other requests
					// pass directly.
					this.startRequest(Integer.parseInt("100004"));
				} else if ("100005".equals(resultCode)) {
					this.payload = job.getString("msg");
					this.startRequest(Integer.parseInt("100005"));
				} else {
					msg = handler.obtainMessage(5);
					msg.obj = job.getString("msg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg = handler.obtainMessage(20);
				handler.sendMessage(msg);
			}
		} else {
			msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String type) {
		// Passes null for params, which onPrepared ignores.
		onPrepared(handler, null, messageType, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		defaultParams.add(param);
	}

	@Override
	public void onFailure(String failure) {
		dispatchMessage(handler, failure, payload);
	}

}
