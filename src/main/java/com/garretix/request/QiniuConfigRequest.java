/*
 * Fetches an image upload configuration and delivers it to a Handler as a QiNiuImgConfigInfo
 * parsed with Gson. onPrepared stores the handler, method and parameter list and starts a
 * RequestRunnable thread, and addParam appends to the stored list. onResult first checks that the
 * reply is a JSON object, then handles code "0", routes codes 100004 and 100005 to startRequest,
 * and sends other codes as what 11.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.QiNiuImgConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QiniuConfigRequest extends ApiRequest implements RequestCallback {
	QiniuConfigRequest callback = this;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String url;
	Handler handler;
	private int messageWhat;
	private String method;
	public QiniuConfigRequest(String url, int messageWhat) {
		this.messageWhat = messageWhat;
		this.url = url;
		
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageWhat, String method) {
		this.handler = handler;
		this.method = method;
		// The caller's list replaces the field; later addParam calls append to it, creating a list
		// if it is null.
		this.params = params;
		RequestRunnable runnable = new RequestRunnable(url, this.params,
				this, method);
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			JSONObject json;
			try {
				// nextValue reads only the top-level value; anything other than an object, such as
				// an array or a plain string, sends no message at all.
				Object json2 = new JSONTokener(result.toString()).nextValue();
				if(json2 instanceof JSONObject){
					json = new JSONObject(result.toString());
					String resCode = json.getString("code");
					if ("0".equals(resCode)) {
						String data = json.getString("data");
						QiNiuImgConfigInfo qiNiuImgConfigInfo = new QiNiuImgConfigInfo();
						final Gson gson = new Gson();
						// Gson maps the data text onto QiNiuImgConfigInfo by field name.
						qiNiuImgConfigInfo = gson.fromJson(data.toString(), QiNiuImgConfigInfo.class);
						Message msg = handler.obtainMessage(messageWhat);
						msg.obj = qiNiuImgConfigInfo;
						handler.sendMessage(msg);
					} else {
						if("100004".equals(resCode)){
							payload = json.getString("msg");
							startRequest(100004);
						}else{
							if("100005".equals(resCode)){
								payload = json.getString("msg");
								startRequest(100005);
							}else {
								Message msg = handler.obtainMessage(11);
								msg.obj = json.getString("msg");
								handler.sendMessage(msg);
							}
						}

					}
				}
			} catch (JSONException e) {
				// Parse errors go out as what 20 with a fixed error text in obj.
				Message msg = handler.obtainMessage(20);
				msg.obj = "json解析异常";
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String message) {
		// Repeats the request with the stored handler, parameters and method.
		onPrepared(handler, params, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(param);
	}

	@Override
	public void onFailure(String message) {
		dispatchMessage(handler, message,payload);
	}
}
