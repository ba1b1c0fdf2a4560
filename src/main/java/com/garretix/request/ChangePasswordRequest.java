/*
 * Posts a password change for a user and reports the JSON reply to a Handler. Unlike the other
 * requests, it starts from changePassword, which stores its arguments, builds the parameters and
 * runs a RequestRunnable on a new thread with this object as its callback. onResult maps "code" to
 * Handler messages. onComplete calls changePassword again with the stored values, and onFailure
 * passes the saved server msg to dispatchMessage.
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

public class ChangePasswordRequest extends ApiRequest implements RequestCallback {
	private Handler handler;
	/**
	 * The endpoint is fixed. It is not set by a constructor or by onPrepared.
	 */
	private String url = "User/changePassword";
	private String uid;
	private String originalPassword;
	private String newPassword;
	private String confirmPassword;

	/**
	 * This is empty, so a request sent through onPrepared never reaches the network. Use
	 * changePassword instead.
	 */
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> stringNameValuePairList, int what, String tag) {

	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				// The reply is parsed first to check its type. If the top-level value is not an
				// object, such as an array or a bare string, no message goes to the handler at
				// all.
				Object json = new JSONTokener(result.toString()).nextValue();
				if (json instanceof JSONObject) {
					JSONObject jsonObject=new JSONObject(result.toString());
					String code=jsonObject.getString("code");
					// Success sends what 10 with no payload object.
					if(code.equals("0")){
						Message message = handler.obtainMessage(10);
						message.obj = null;
						handler.sendMessage(message);
					}else if("100004".equals(code)){
						payload = jsonObject.getString("msg");
						startRequest(100004);
					}else if("100005".equals(code)){
						payload = jsonObject.getString("msg");
						startRequest(100005);
					}else{
						Message message=handler.obtainMessage(5);
						message.obj=jsonObject.getString("msg");
						handler.sendMessage(message);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message=handler.obtainMessage(0);
				handler.sendMessage(message);
			}
		}else {
			Message message=handler.obtainMessage(0);
			handler.sendMessage(message);
		}
	}

	/**
	 * This repeats the last change with the stored uid, passwords and handler, so changePassword
	 * must have run first.
	 */
	@Override
	public void onComplete(String result) {
		//修改
		changePassword(uid, originalPassword, newPassword, confirmPassword, handler);
	}

	/**
	 * Parameters added here are discarded, because changePassword builds its own list on every
	 * call.
	 */
	@Override
	public void addParam(BasicNameValuePair param) {

	}

	@Override
	public void onFailure(String err) {
		dispatchMessage(handler, err, payload);
	}

	/**
	 * @Description 修改登录密码
	 */
	public void changePassword(String uid_, String originalPassword_, String newPassword_, String confirmPassword_, Handler handler)
	{
		// All four values are stored for onComplete. Only uid, original and password go into the
		// request, which is sent with the tag "post".
		this.handler = handler;
		this.uid = uid_;
		this.originalPassword = originalPassword_;
		this.newPassword = newPassword_;
		this.confirmPassword = confirmPassword_;
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid",uid_));
		params.add(new BasicNameValuePair("original",originalPassword_));
		params.add(new BasicNameValuePair("password",newPassword_));
		RequestRunnable requestRunnable = new RequestRunnable(url, params, this, "post");
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}
}
