/*
 * Signs parameter lists, sends them to the backend and turns replies posted to a Handler into
 * calls on the abstract onComplete and onFailure. A signed call drops old timestamp and signature
 * pairs, adds the current Unix time in seconds, hashes the sorted, URL-encoded pairs plus a fixed
 * suffix with AliasEncoder.sha1, and hands the list to the GET or POST singleton. Session replies
 * store uid and token in UserPrefs, and both HTTP clients read that token back for their
 * Tp-Authorize header.
 */
package com.garretix.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.util.AliasEncoder;
import com.garretix.util.UserPrefs;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class ApiRequest {
	public static final String TAG = ApiRequest.class.getSimpleName();
	public String payload;
	public int requestCode;
	private RequestCallback listener;
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * creates this object, and that thread needs one.
	 */
	public Handler handler = new RequestHandler(this);
	
	
	/**
	 * Static and synchronized, so only one signed call, network round trip included, runs at a
	 * time across all instances. The caller's list is changed in place and ends up sorted, with
	 * the new timestamp and signature added. Only the exact lowercase "get" selects GET; any other
	 * value, null included, posts.
	 */
	public static synchronized Object sendSignedRequest(String url,List<NameValuePair> params, String httpMethod) {
		String requestUrl = serverUrl("https://server.example/")+url;
		for (int i = 0; i < params.size(); i++) {
			if ("timestamp".equals(params.get(i).getName())) {
				params.remove(new BasicNameValuePair("timestamp", params
						.get(i).getValue()));
			}
			if ("signature".equals(params.get(i).getName())) {
				params.remove(new BasicNameValuePair("signature", params.get(i)
						.getValue()));
			}
		}
		// Seconds, not milliseconds: 12345678 ms becomes "12345".
		params.add(new BasicNameValuePair("timestamp", String
				.valueOf(System.currentTimeMillis() / 1000)));
		String signString = AliasEncoder.sha1(buildSignString(params));
		params.add(new BasicNameValuePair("signature", signString));
		if ("get".equals(httpMethod)) {
			return HttpGetClient.getInstance().get(requestUrl, params);
		} else {
			return HttpPostClient.getInstance().post(requestUrl, params);
		}
	}

	/** The backend's base URL: the system property garretix.server, else the given default. */
	public static String serverUrl(String defaultUrl) {
		return System.getProperty("garretix.server", defaultUrl);
	}

	public static String buildSignString(List<NameValuePair> params) {
		try {
			// Sorts the caller's list in place by name, then by value, so the signed text does not
			// depend on insertion order; for example [b=2, a=x y] becomes "a=x+y&b=2" before the
			// suffix.
			Collections.sort(params, new ParamComparator());
			StringBuilder bodyBuilder = new StringBuilder();
			for (int i = 0; i < params.size(); i++) {
				String value = params.get(i).getValue()==null?"":params.get(i).getValue();
				bodyBuilder.append(params.get(i).getName()).append("=").append(URLEncoder.encode(value,"UTF-8")).append("&");
			}
			// Drops the trailing '&'; an empty list has none, so deleteCharAt(-1) throws, and
			// rethrow passes that on unchanged.
			bodyBuilder.deleteCharAt(bodyBuilder.length() - 1);
			bodyBuilder.append("@SIGN_SECRET_PLACEHOLDER");
			return bodyBuilder.toString();
		} catch (Throwable localThrowable) {
			throw rethrow(localThrowable);
		}
	}

	public abstract void onComplete(String code);

	public abstract void onFailure(String code);

	public void handleSessionResult(HashMap<String, String> hashMap) {

		String token = hashMap.get("token");
		String uid = hashMap.get("uid");
		String uidPre = UserPrefs.getUid(BaseApplication.getInstance());
		// getUid answers "0" when no uid has been stored, so uidPre is never null.
		if (!uidPre.equals(uid)&&"0".equals(uid))
		{
			Intent intent = new Intent();
            intent.setAction("com.garretix.forcelogout");
            BaseApplication.getInstance().sendBroadcast(intent);
            Toast.makeText(BaseApplication.getInstance(), "您的账号已在另一台设备上登录，您已被迫下线，请重新登录！", Toast.LENGTH_LONG).show();
		
		}
		UserPrefs.setUid(BaseApplication.getInstance(), uid);
		UserPrefs.setToken(BaseApplication.getInstance(), token);
	}

	public RequestCallback getListener() {
		return listener;
	}
	/**
	 * Keeps requestCode, which RequestHandler later passes to onComplete or onFailure, then gives
	 * the stored identify value and this object's handler to PayRequests.sendExchangeRequest.
	 */
	public void startRequest(int requestCode) {
		this.requestCode=requestCode;
		Context context=BaseApplication.getInstance();
		String userName = UserPrefs.getIdentify(BaseApplication
				.getInstance());
		PayRequests.sendExchangeRequest(context,handler, userName,this.requestCode);
	}

	/**
	 * Only "100004" and "100005" produce a message, with what 23 and 24 and the content as obj;
	 * any other url sends nothing.
	 */
	protected void dispatchMessage(Handler handler, String url, String content) {

		Message msg=null;
		if ("100004".equals(url))
			msg = handler.obtainMessage(23);
		else if ("100005".equals(url))
			msg = handler.obtainMessage(24);
		if(msg!=null){
			msg.obj=content;
			handler.sendMessage(msg);
		}
		
	}
	public void setListener(RequestCallback listener) {
		this.listener = listener;
	}

	// rethrows any throwable without declaring or wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
