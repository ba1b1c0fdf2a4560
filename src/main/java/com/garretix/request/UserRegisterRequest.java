/*
 * Sends a registration request to the given url and returns the user record from the reply as a
 * RegisiterInfo through a Handler. onPrepared stores the handler, method, what value and
 * parameters, then starts a RequestRunnable thread; onComplete repeats it with those values.
 * onResult accepts only a JSON object reply and builds RegisiterInfo from data on code "0". It
 * routes codes 100004 and 100005 to startRequest and maps the other error codes to separate
 * handler what values.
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

public class UserRegisterRequest extends ApiRequest implements RequestCallback {
	private String url;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	Handler handler;
	private int messageWhat;
	private String method;
	public UserRegisterRequest(String url){
		this.url = url;
	}
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,int messageWhat, String method) {
		this.handler = handler;
		this.method = method;
		this.messageWhat = messageWhat;
		// The caller's list becomes the field that addParam appends to and that a retry resends.
		this.params = params;
		RequestRunnable runnable = new RequestRunnable(url, this.params, this, method);		
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			JSONObject json;
			try {
				// A non-object reply is treated like a parse error: what 20 with messageWhat in
				// arg1.
				Object json2 = new JSONTokener(result.toString()).nextValue();
				if(json2 instanceof JSONObject){
					json = new JSONObject(result.toString());
					String resCode = json.getString("code");
					if ("0".equals(resCode)) {
						String data = json.getString("data");
						// data is read as a string and parsed again, so it must hold a JSON
						// object; each of the five keys is required, and a missing one ends in
						// what 20.
						JSONObject json_data = new JSONObject(data.toString());
						RegisiterInfo registerInfo = new RegisiterInfo();
						registerInfo.setUid(json_data.getString("uid"));
						registerInfo.setMobile(json_data.getString("mobile"));
						registerInfo.setNickname(json_data.getString("nickname"));
						registerInfo.setCreate_time(json_data.getString("create_time"));
						// The user_password field is stored through setPassword.
						registerInfo.setPassword(json_data.getString("user_password"));
						Message msg = handler.obtainMessage(messageWhat);
						msg.obj = registerInfo;
						handler.sendMessage(msg);
					} else {
						// Codes 200009 and 300002 send what 11 and 12 with the message and
						// messageWhat in arg1; 500003 sends what 26 without arg1; any other code
						// sends what 1 with arg1.
						if("200009".equals(resCode)){
							Message msg = handler.obtainMessage(11);
							msg.obj = json.getString("msg");
							msg.arg1 = messageWhat;
							handler.sendMessage(msg);
						}else{
							if("300002".equals(resCode)){
								Message msg = handler.obtainMessage(12);
								msg.obj = json.getString("msg");
								msg.arg1 = messageWhat;
								handler.sendMessage(msg);
							}else{
								if("100004".equals(resCode)){
									payload = json.getString("msg");
									startRequest(100004);
								}else{
									if("100005".equals(resCode)){
										payload = json.getString("msg");
										startRequest(100005);
									}else{
										if("500003".equals(resCode)){
											Message msg = handler.obtainMessage(26);
											msg.obj = json.getString("msg");
											handler.sendMessage(msg);
										}else{
											Message msg = handler.obtainMessage(1);
											msg.obj = json.getString("msg");
											msg.arg1 = messageWhat;
											handler.sendMessage(msg);
										}
									}
								}
							}
						}

					}
				} else {
					Message msg = handler.obtainMessage(20);
					msg.arg1 = messageWhat;
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage(20);
				msg.arg1 = messageWhat;
				handler.sendMessage(msg);
			}
		} else {
			// A null result sends what 0 with messageWhat in arg1.
			Message msg = handler.obtainMessage(0);
			msg.arg1 = messageWhat;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String message) {
		onPrepared(handler, params, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if(this.params== null){
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(param);
	}

	@Override
	public void onFailure(String message) {
		// Passes the payload stored by the last 100004 or 100005 reply along with the failure
		// text.
		dispatchMessage(handler, message,payload);
	}
}
