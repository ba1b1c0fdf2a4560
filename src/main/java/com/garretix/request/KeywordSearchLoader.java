/*
 * Fetches a search keyword entry from System/searchKeyword on a background thread and posts its
 * title, keyword and show values as a HashMap to a Handler. onPrepared saves the handler, the
 * parameters and its fourth argument, then starts a RequestRunnable with them. onComplete replays
 * that call after codes 100004 or 100005 have led to startRequest. The success code comes only
 * from the constructor.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过传入获取游戏搜索接口,获取需要的参数,返回对应json数据
 */
public class KeywordSearchLoader extends ApiRequest implements RequestCallback{
	
	private Handler replyHandler;
	private static String path = "System/searchKeyword";
	private List<NameValuePair> params;
	private String keyword;
	private int successWhat;
	
	
	public KeywordSearchLoader(int successWhat) {
		
		this.successWhat = successWhat;
		
	}
	

	/**
	 * The successWhat parameter shadows the field and is never stored, so messages use the
	 * constructor's value.
	 */
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> extraParams,
			int successWhat, String keyword) {
		

		this.replyHandler = handler;
		// Kept so that onComplete can pass the same fourth argument again.
		this.keyword = keyword;
		
		this.params = extraParams;
		
		// A null list is replaced with an empty one, so RequestRunnable never gets null from here.
		if(null == this.params){
			this.params = new ArrayList<NameValuePair>();
		}
		
		
		// The fourth argument goes into the RequestRunnable slot that the other loaders fill with
		// a method name such as "get".
		RequestRunnable rr = new RequestRunnable(path, params, this, keyword);
		Thread thread = new Thread(rr);
		thread.start();
		
		
	}

	@Override
	public void onResult(Object json) {
		

		if (json != null) {

			// These locals shadow the keyword field, so onResult never changes what a replay
			// sends.
			String code, keyword, show;
			

			try {
				JSONObject request_keyword_info = new JSONObject(json.toString());
				code = request_keyword_info.getString("code");

				if (code.equals("0")) {
					
					String info = request_keyword_info.getString("data");
					JSONObject request_keyword_info_data = new JSONObject(info.toString());
					
					// title, keyword and show are all required; if one is missing, message 20 is
					// posted.
					HashMap<String, String> map = new HashMap<String, String>();
					
					keyword = request_keyword_info_data.getString("keyword");
					map.put("title", request_keyword_info_data.getString("title"));
					map.put("keyword", keyword);
					
					show = request_keyword_info_data.getString("show");
					map.put("show", show);
					

					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = map;
					replyHandler.sendMessage(msg);

				} else if ("100004".equals(code)) {

					this.payload = request_keyword_info.getString("msg");
					startRequest(100004);
					
				} else if("100005".equals(code)){
					
					this.payload = request_keyword_info.getString("msg");
					startRequest(100005);
					
				}else {

					// Any other code posts message 1 with the server text.
					Message msg = replyHandler.obtainMessage(1);
					msg.obj = request_keyword_info.getString("msg");
					replyHandler.sendMessage(msg);

				}

			} catch (JSONException e) {

				// Unlike the other branches in these loaders, the exception isn't printed.
				Message msg = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(msg);

			}

		} else {

			Message msg = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(msg);

		}
		
	}

	@Override
	public void onComplete(String payload) {
		
		this.onPrepared(replyHandler, params, successWhat, keyword);
		
	}

	@Override
	public void addParam(BasicNameValuePair basicNameValuePair) {
		
		if(null == params){
			params = new ArrayList<NameValuePair>();
		}
		params.add(basicNameValuePair);
		
	}

	@Override
	public void onFailure(String code) {

		dispatchMessage(replyHandler, code, payload);
		
	}


}
