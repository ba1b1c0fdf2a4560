/*
 * Sends a password reset as a POST to "User/resetPassword" and reports the outcome to a Handler.
 * submit is the entry point: it stores the mobile number, password, SMS code and handler, adds
 * them as form pairs and starts the request on a new thread. onPrepared and addParam do nothing.
 * onComplete calls submit again with the stored values.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.RegisiterInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ResetPasswordRequest extends ApiRequest implements RequestCallback {

		// 用户账号
		private String mobile;
		// 用户设置密码
		private String password;
		// 验证码
		private String smsCode;

		// 设置请求地址
		private String path = "User/resetPassword";
		private Handler handler;
		/**
		 * Only submit writes to this list; pairs passed to addParam are not added.
		 */
		private List<NameValuePair> params = new ArrayList<NameValuePair>();


		@Override
		public void onPrepared(Handler handler,List<NameValuePair> param, int what,String method) {
	

		}

		@Override
		public void onResult(Object result) {
			if (result != null) {
				try {
					// Only a reply whose top level is a JSON object is handled; any other JSON value is
					// dropped and no message is sent.
					if (new JSONTokener(result.toString()).nextValue() instanceof JSONObject) {
						JSONObject json = new JSONObject(result.toString());
						String errcode = json.getString("code");
						if (errcode.equals("0")) {
							// The "data" value is read as text and parsed into its own object.
							// Each of the four fields must be present, or the JSONException path
							// sends message 0.
							String data = json.getString("data");
							JSONObject jsonObject = new JSONObject(data.toString());
							RegisiterInfo i = new RegisiterInfo();
							i.setUid(jsonObject.getString("uid")); 
							i.setNickname(jsonObject.getString("nickname"));
							i.setCreate_time(jsonObject.getString("create_time"));
							i.setMobile(jsonObject.getString("mobile"));
							// Success always uses message 11 with a RegisiterInfo, rather than a
							// what chosen by the caller.
							Message msg = handler.obtainMessage(11);
							msg.obj = i;
							handler.sendMessage(msg);
						} else if ("100004".equals(errcode)) {
							this.payload = json.getString("msg");
							startRequest(100004);
						} else if ("100005".equals(errcode)) {
							this.payload = json.getString("msg");
							startRequest(100005);
						} else {
							// Codes other than "0", "100004" and "100005" send "msg" as message 5.
							Message msg = handler.obtainMessage(5);
							msg.obj = json.getString("msg");
							handler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					// A parse failure here is reported like a null result, as message 0.
					e.printStackTrace();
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
			// The values stored by the last submit call are sent again here.
			submit(mobile, password, smsCode, handler);
		}

		public void submit(String mobile, String password, String sms_code,
				Handler handler) {
			this.handler = handler;
			this.mobile = mobile;
			this.password = password;
			this.smsCode = sms_code;
			// The server receives the form fields "mobile", "sms_code" and "password".
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("sms_code", sms_code));
			params.add(new BasicNameValuePair("password", password));
			RequestRunnable r = new RequestRunnable(path, params, this, "post");
			Thread t = new Thread(r);
			t.start();
		}

		@Override
		public void addParam(BasicNameValuePair pair) {

		}

		@Override
		public void onFailure(String result) {
			dispatchMessage(handler, result, payload);
		}

	}
