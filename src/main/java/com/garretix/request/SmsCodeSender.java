/*
 * Sends a mobile number and a type to User/sendSmsCode with post on a worker thread.
 * requestSmsCode starts the request and stores the handler, mobile and type; onComplete reruns it
 * with those values. The reply must parse to a JSON object. Code "0" sends 7, 300019 sends 15 and
 * 300012 sends 14 with the message, 100004 and 100005 keep the message in payload and call
 * startRequest, and other codes send 5.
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
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Asks the server to send an SMS code to a mobile; type "0" register, "1" login, "2" forgotten
 * password. It is started through requestSmsCode, not onPrepared.
 */
public class SmsCodeSender extends ApiRequest implements RequestCallback {

		private String mobile;
		private String type;

		private String path = "User/sendSmsCode";
		private Handler handler;
		private List<NameValuePair> params = new ArrayList<NameValuePair>();

		@Override
		public void onPrepared(Handler handler,List<NameValuePair> param, int what,String method) {

		}

		@Override
		public void onResult(Object result) {
			if (result != null) {
				try {
					// A reply whose first value is not an object sends no message at all; text
					// that fails to parse throws and lands in the catch.
					if (new JSONTokener(result.toString()).nextValue() instanceof JSONObject) {
						JSONObject json = new JSONObject(result.toString());
						String errcode = json.getString("code");
						if (errcode.equals("0")) {
							Message msg = handler.obtainMessage(7);
							handler.sendMessage(msg);
						} else if ("100004".equals(errcode)) {
							this.payload = json.getString("msg");
							startRequest(100004);
						} else if ("100005".equals(errcode)) {
							this.payload = json.getString("msg");
							startRequest(100005);
						} else if ("300019".equals(errcode)) {
							// 300019 and 300012 get their own whats, 15 and 14, so the screen can
							// handle them apart from the general error 5.
							Message msg = handler.obtainMessage(15);
							msg.obj = json.getString("msg");
							handler.sendMessage(msg);
						} else if ("300012".equals(errcode)) {
							Message msg = handler.obtainMessage(14);
							msg.obj = json.getString("msg");
							handler.sendMessage(msg);
						} else {
							Message msg = handler.obtainMessage(5);
							msg.obj = json.getString("msg");
							handler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure sends 0, the same as a null reply, not the 20 the other
					// requests use.
					Message msg = handler.obtainMessage(0);
					handler.sendMessage(msg);
				}

			} else {
				Message msg = handler.obtainMessage(0);
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onComplete(String result) {
			requestSmsCode(mobile, type, handler);
		}

		public void requestSmsCode(String mobile, String type, Handler handler) {
			this.handler = handler;
			this.mobile = mobile;
			this.type = type;
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("type", type));
			// The HTTP method is fixed to post here, not taken from a caller.
			RequestRunnable r = new RequestRunnable(path, params, this, "post");
			Thread t = new Thread(r);
			t.start();
		}

		/**
		 * Ignores the pair; only the mobile and type given to requestSmsCode are sent.
		 */
		@Override
		public void addParam(BasicNameValuePair pair) {

		}

		@Override
		public void onFailure(String result) {
			dispatchMessage(handler, result, payload);
		}

	}
