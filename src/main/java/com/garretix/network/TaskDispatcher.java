/*
 * Holds one Context and one Handler; each send method builds a new request object from
 * com.garretix.request and forwards its arguments together with that shared Handler. The mapping
 * stands as written: sendCode uses SmsCodeSender, sendLogin ResetPasswordRequest, sendRegister
 * ChangePasswordRequest, sendOrder LoginTask and sendPayment RegisterRequest.
 */
package com.garretix.network;

import android.content.Context;
import android.os.Handler;

import com.garretix.request.ChangePasswordRequest;
import com.garretix.request.LoginTask;
import com.garretix.request.RegisterRequest;
import com.garretix.request.ResetPasswordRequest;
import com.garretix.request.SmsCodeSender;

public class TaskDispatcher {
	private Handler handler;
	private Context context;

	public TaskDispatcher(Context context,Handler handler) {
		this.context=context;
		this.handler=handler;
	}
	
	public void sendCode(String methodKey,
			String url) {
		SmsCodeSender smsCodeSender = new SmsCodeSender();
		smsCodeSender.requestSmsCode(methodKey,url,handler);
	}
	public void sendLogin(String registerKey,
			String loginKey, String newValue) {
		ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
		resetPasswordRequest.submit(registerKey,loginKey,newValue,handler);
	}
	public void sendRegister(String registerKey, String uid, String loginKey,
			String newValue) {
		ChangePasswordRequest requestTask = new ChangePasswordRequest();
		requestTask.changePassword(registerKey,uid,loginKey,newValue,handler);
	}
	public void sendOrder(String orderKey, String uid, String version, String keyType,String resType,String orderContent) {
		LoginTask loginTask=new LoginTask();
		// The only method that passes the stored context.
		loginTask.login(orderKey, uid, handler, version, keyType, resType, orderContent,this.context);
		
	}
	public void sendPayment(String orderKey, String uid, String version, String keyType,
			String resType, String orderContent, String reqDate, Context context) {
		RegisterRequest requestTask = new RegisterRequest();
		// Passes its own context argument, not the stored one, together with reqDate.
		requestTask.register(orderKey,uid,version,keyType,resType,orderContent,reqDate,handler,context);
	}
}
