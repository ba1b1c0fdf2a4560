/*
 * Sends device details to Auth/registerDevice and returns the identify value from the reply.
 * register stores its arguments, builds the form fields from the device and screen, and posts them
 * on a new thread. onPrepared and addParam do nothing, so register is the only entry point. On
 * code "0" the handler gets a map holding identify; codes 100004 and 100005 go to startRequest,
 * other codes become what 5, and null or unparsable replies become what 0. onComplete calls
 * register again with the stored arguments.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.util.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RegisterDeviceRequest extends ApiRequest implements RequestCallback {
	RegisterDeviceRequest callback = this;
	/**
	 * Appended to by every register call and never cleared.
	 */
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	String path = "Auth/registerDevice";
	Handler handler;
	private int messageWhat;
	private Context context;
	private String imei;
	private String deviceId;
	private String channelCode;
	public void register(Context context, String imei, String deviceId,String channelCode,
			Handler handler, int messageWhat){
		// All arguments are stored so onComplete can call register again with the same values.
		this.handler = handler;
		this.messageWhat = messageWhat;
		this.context = context;
		this.imei = imei;
		this.deviceId = deviceId;
		this.channelCode = channelCode;
		// DeviceInfo supplies the Wi-Fi MAC address, which is sent as mac_address.
		String wlan_mac = DeviceInfo.getWlanMac();
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
    	params.add(new BasicNameValuePair("appid", "YOUR_APP_ID"));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("mac_address", wlan_mac));
		params.add(new BasicNameValuePair("model", android.os.Build.MODEL));
		// platform is always sent as "0", and system as "android:" plus the OS release string.
		params.add(new BasicNameValuePair("platform", "0"));
		// Screen size is width x height in pixels; for example 1080 and 1920 give "1080x1920".
		params.add(new BasicNameValuePair("screen_size", new StringBuilder(String.valueOf(dm.widthPixels)).append("x").append(dm.heightPixels).toString()));
		params.add(new BasicNameValuePair("channel_code", channelCode));
		params.add(new BasicNameValuePair("system", "android:" + android.os.Build.VERSION.RELEASE));
		// The path and the post method are fixed here rather than passed in.
		RequestRunnable runnable = new RequestRunnable(path, params, callback, "post");		
		new Thread(runnable).start();
	}
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageWhat, String method) {
		// The request is started from register() instead.
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			JSONObject json;
			try {
				Object json2 = new JSONTokener(result.toString()).nextValue();
				// A reply whose top-level value is not an object sends nothing to the handler.
				if(json2 instanceof JSONObject){
					json = new JSONObject(result.toString());
					String resCode = json.getString("code");
					if (resCode.equals("0")) {
						// Only identify is read from data; a missing key throws and is reported as
						// what 0.
						JSONObject data = json.getJSONObject("data");
						Map<String, String> resultMap = new HashMap<String, String>();
						resultMap.put("identify", data.getString("identify"));
						Message msg = handler.obtainMessage(messageWhat);
						msg.obj = resultMap;
						handler.sendMessage(msg);
					}else{
						if("100004".equals(resCode)){
							payload = json.getString("msg");
							startRequest(100004);
						}else{
							if("100005".equals(resCode)){
								payload = json.getString("msg");
								startRequest(100005);
							}else {
								// Other codes are sent as what 5 with the server message.
								Message msg = handler.obtainMessage(5);
								msg.obj = json.getString("msg");
								handler.sendMessage(msg);
							}
						}
					}
				}

			} catch (JSONException e) {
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
	public void onComplete(String message) {
		register(context, imei, deviceId, channelCode, handler, messageWhat);
	}
	@Override
	public void addParam(BasicNameValuePair param) {
		// Parameters are built in register().
	}
	@Override
	public void onFailure(String message) {
		// Passes the payload stored by the last 100004 or 100005 reply along with the failure
		// text.
		dispatchMessage(handler, message,payload);
	}
}
