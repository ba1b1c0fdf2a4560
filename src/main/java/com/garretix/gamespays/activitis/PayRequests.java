/*
 * Static helpers that start payment-related network requests and check login state from stored
 * preferences. Each request method builds a request object and hands it the caller's Handler and
 * what code, so the outcome is tied to that handler. The send methods return false without sending
 * anything when their required argument is null, and return true once the request has been handed
 * off.
 */
package com.garretix.gamespays.activitis;

import android.content.Context;
import android.os.Handler;

import com.garretix.request.RegisterDeviceRequest;
import com.garretix.request.TokenLoader;
import com.garretix.request.UserInfoRequest;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayRequests {

	public static int PAGE_SIZE = 10;
	public static int REQUEST_CODE = 11;

	public static final void requestAccountInfo(Context context, Handler handler,
			int what, String uid) {
		UserInfoRequest request = new UserInfoRequest("User/getUserAccountInfo");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		// The handler, the what code and the single uid parameter go to the request together with
		// the get method.
		request.onPrepared(handler, params, what, "get");
	}

	/**
	 * 判断用户是否已经登录成功
	 */
	public static final boolean isLoggedIn(Context context) {
		String uid = UserPrefs.getUid(context);
		String token = UserPrefs.getToken(context);
		// Both uid and token must be stored; only null is checked, so an empty string still counts
		// as logged in.
		return uid != null && token != null;
	}

	public static boolean sendExchangeRequest(Context context, Handler handler,
			String appId, int what) {
		if (appId == null) return false;
		TokenLoader loader = new TokenLoader();
		loader.requestToken(context, appId, handler, what);
		return true;
	}

	public static boolean sendRechargeRequest(Context context, String account,
			String type, String cardType, Handler handler, int what) {
		if (type == null) return false;
		RegisterDeviceRequest loader = new RegisterDeviceRequest();
		loader.register(context, account, type, cardType, handler, what);
		return true;
	}

}
