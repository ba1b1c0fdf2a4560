/*
 * Fetches an order list: it sends the request through RequestRunnable on a new thread, then
 * converts a successful reply's "data" array into a list of string maps for the handler.
 * onPrepared stores the handler, parameters, what code and method, and onComplete repeats the
 * request from those values. Codes 100004 and 100005 save msg in payload and call startRequest,
 * and onFailure passes that payload to dispatchMessage.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

/**
 * 订单列表 
 */
public class OrderListRequest extends ApiRequest implements RequestCallback {

	private String url;

	private Handler handler48; // handler
	private List<NameValuePair> params = new ArrayList<NameValuePair>();; // 封装发送的参数
	private int messageWhat;
	private String method;

	public OrderListRequest(String url) {
		this.url = url;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params, int what, String method) {
		this.handler48 = handler;
		this.messageWhat = what;
		this.params = params;
		this.method = method;
		RequestRunnable requestRunnable = new RequestRunnable(url, params, this, method);
		new Thread(requestRunnable).start();
	}

	
	
	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject obj = new JSONObject(result.toString());
				// 解析JSON串具体展开(从JSON组织层次意义上解析)
				String code = obj.getString("code");
				if ("0".equals(code)) {
					// Each array element becomes a HashMap with six keys copied as strings. If any
					// element lacks one of them, getString throws and the handler gets what 20
					// instead of a partial list. An empty array gives an empty list, which is
					// still sent under messageWhat.
					JSONArray dataArray = obj.getJSONArray("data");
					List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
					// 循环遍历用的是length()
					for (int i = 0; i < dataArray.length(); i++) {
						HashMap<String, String> dataMap = new HashMap<String, String>();
						JSONObject tempData = (JSONObject) dataArray.get(i);
						dataMap.put("order_number", tempData.getString("order_number"));
						dataMap.put("amount", tempData.getString("amount"));
						dataMap.put("payment", tempData.getString("payment"));
						dataMap.put("order_status", tempData.getString("order_status"));
						dataMap.put("create_time", tempData.getString("create_time"));
						dataMap.put("update_time", tempData.getString("update_time"));
						dataList.add(dataMap);
					}
					Message message = handler48.obtainMessage(messageWhat);
					message.obj = dataList;
					handler48.sendMessage(message);
				} else {
					if ("100004".equals(code)) {
						payload = obj.getString("msg");
						startRequest(100004);
					} else if ("100005".equals(code)) {
						payload = obj.getString("msg");
						startRequest(100005);
					} else {
						// Any other code sends what 5 with the server's msg text.
						Message message = handler48.obtainMessage(5);
						message.obj = obj.getString("msg");
						handler48.sendMessage(message);
					}
				}
			} catch (JSONException e) {
				// Parse failures send what 20 with no arg1 and no stack trace; a null result sends
				// what 0.
				Message message = handler48.obtainMessage(20);
				handler48.sendMessage(message);
			}
		} else {
			Message message = handler48.obtainMessage(0);
			handler48.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String payload) {
		onPrepared(handler48, params, messageWhat, method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		// onPrepared replaces this list with its argument, so pairs added before that call are not
		// sent.
		if (params == null) {
			params = new ArrayList<NameValuePair>();
		}
		params.add(param);
	}

	@Override
	public void onFailure(String errMsg) {
		dispatchMessage(handler48, errMsg, payload);
	}

}
