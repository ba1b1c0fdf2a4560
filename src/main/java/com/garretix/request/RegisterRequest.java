/*
 * Registers a user. register stores the form fields and handler, builds the POST parameters and
 * runs RequestRunnable on a new thread with this object as callback. onResult turns a "0" reply
 * into a RegisiterInfo sent as what 4625, and other codes into what 5 with the server's msg. For
 * codes 100004 and 100005 it saves msg in payload and calls startRequest; onComplete then calls
 * register again with the stored fields. onPrepared and addParam do nothing, so register is the
 * only way to start this request.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.RegisiterInfo;
import com.garretix.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 用户注册
 * 
 */
public class RegisterRequest extends ApiRequest implements RequestCallback {

	String url;

	Handler replyHandler; // handler

	List<NameValuePair> params = new ArrayList<NameValuePair>(); // 封装发送的参数

	/**
	 * Copies of the last register arguments, kept so onComplete can repeat the call.
	 */
	private String mobile;
	private String nickname;
	private String referrer;
	private String source;
	private String smsCode;
	private String birthday;
	private String password;

	/**
	 * Passed to DeviceInfo.getChannel when the channel_code parameter is built.
	 */
	private Context context;

	/**
	 * Passed to RequestRunnable as the callback; it is the same object as this.
	 */
	RegisterRequest self = this;

	public RegisterRequest() {
		// Relative path of the registration endpoint, the same for every instance.
		this.url = "User/register";
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> prarams, int what, String method) {

	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				// 验证result是否为正确的json字符串
				JSONTokener jsonParser = new JSONTokener(result.toString());

				Object json = jsonParser.nextValue();
				// A reply that parses to some other JSON value, such as an array, sends no
				// message.
				if (json instanceof JSONObject) {
					// 解析JSON串具体展开(从JSON组织层次意义上解析)
					JSONObject obj = new JSONObject(result.toString());
					// 解析JSON串具体展开(从JSON组织层次意义上解析)
					String code = obj.getString("code");
					// On success, "data" is read as a string and parsed again. Its uid, nickname,
					// create_time and mobile fields must all be present, or the JSONException
					// handler sends message 0.
					if (code.equals("0")) {
						String data = obj.getString("data");
						JSONObject reJson = new JSONObject(data.toString());
						RegisiterInfo re = new RegisiterInfo();
						re.setUid(reJson.getString("uid"));
						re.setNickname(reJson.getString("nickname"));
						re.setCreate_time(reJson.getString("create_time"));
						re.setMobile(reJson.getString("mobile"));
						Message message = replyHandler.obtainMessage(4625);
						message.obj = re;
						replyHandler.sendMessage(message);
					} else {
						if ("100004".equals(code)) {
							payload = obj.getString("msg");
							startRequest(100004);
						} else if ("100005".equals(code)) {
							payload = obj.getString("msg");
							startRequest(100005);
						} else {
							// Any code other than 0, 100004 and 100005 sends what 5 with the
							// server's msg text.
							Message message = replyHandler.obtainMessage(5);
							message.obj = obj.getString("msg");
							replyHandler.sendMessage(message);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message = replyHandler.obtainMessage(0);
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String payload) {
		register(mobile, nickname, referrer, source, smsCode, birthday, password, replyHandler, context);
	}

	public void register(String mobile, String nickname, String referrer, String source, String sms_code,
			String birthday, String password, Handler handler, Context context) {
		this.replyHandler = handler;
		this.mobile = mobile;
		this.nickname = nickname;
		this.referrer = referrer;
		this.context = context;
		this.source = source;
		this.smsCode = sms_code;
		this.birthday = birthday;
		this.password = password;
		// Only mobile, sms_code, password, nickname and channel_code are sent; referrer, source
		// and birthday are used only by onComplete's repeat call.
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("sms_code", sms_code));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("nickname", nickname));
		// The channel value comes from DeviceInfo.getChannel with the stored context and the key
		// "CHANNEL".
		params.add(new BasicNameValuePair("channel_code", DeviceInfo.getChannel(context, "CHANNEL")));
		// This request always uses the method "post".
		RequestRunnable requestRunnable = new RequestRunnable(url, params, self, "post");
		new Thread(requestRunnable).start();
	}

	@Override
	public void addParam(BasicNameValuePair param) {
	}

	@Override
	public void onFailure(String errMsg) {
		dispatchMessage(replyHandler, errMsg, payload);
	}

}
