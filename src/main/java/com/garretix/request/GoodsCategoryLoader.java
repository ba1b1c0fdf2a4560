/*
 * Loads one page of mall goods categories on a background thread and posts a List of CategoryInfo
 * to a Handler. loadCategories stores its type, page and row arguments in fields and builds a new
 * parameter list from them for each GET. This lets onComplete repeat the same page after codes
 * 100004 or 100005 have led to startRequest. onPrepared and addParam have empty bodies, so
 * loadCategories is the only entry point.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.market.CategoryInfo;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GoodsCategoryLoader extends ApiRequest implements RequestCallback{

	Handler replyHandler;
	GoodsCategoryLoader self = this;
	String path = "Mall/getGoodsCategory";
	private String type;
	private String page;
	private String row;
	private int successWhat;

	public void loadCategories(Handler handler, int successWhatMessage, String type, String page, String row) {

		// A new list is built on each call, so the sent parameters are always exactly type, page
		// and row.
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		this.replyHandler = handler;
		this.type = type;
		this.page = page;
		this.row = row;
		this.successWhat = successWhatMessage;

		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("row", row));

		RequestRunnable rr = new RequestRunnable(path, params, self,"get");
		Thread thread = new Thread(rr);
		thread.start();

	}

	@Override
	public void onResult(Object json) {

		if (json != null) {

			String code;

			try {
				Object response = new JSONTokener(json.toString()).nextValue();

				// A reply whose top-level value is not an object returns without posting anything.
				if (!(response instanceof JSONObject)) {
					return;
				}

				JSONObject category_info = new JSONObject(json.toString());
				code = category_info.getString("code");

				if (code.equals("0")) {

					JSONArray arrs = category_info.getJSONArray("data");

					List<CategoryInfo> categoryLists = new ArrayList<CategoryInfo>();

					// Each item must have id, title and type; otherwise the whole page is dropped
					// and message 20 is posted.
					for (int i = 0; i < arrs.length(); i++) {

						CategoryInfo ci = new CategoryInfo();

						ci.setName(arrs.getJSONObject(i).getString("id"));
						ci.setCode(arrs.getJSONObject(i).getString("title"));
						ci.setIconUrl(arrs.getJSONObject(i).getString("type"));


						categoryLists.add(ci);

					}

					Message msg = replyHandler.obtainMessage(successWhat);
					msg.obj = categoryLists;
					replyHandler.sendMessage(msg);

				} else if (code.equals("300016")) {
					Message msg = replyHandler.obtainMessage(6);
					msg.obj = category_info.getString("msg");
					replyHandler.sendMessage(msg);
				}else if("100004".equals(code)){
					
					this.payload = category_info.getString("msg");
					startRequest(100004);
					
				}else if("100005".equals(code)){
					
					this.payload = category_info.getString("msg");
					startRequest(100005);
					
				}else {

					// Any remaining code posts 5 with the server text.
					Message msg = replyHandler.obtainMessage(5);
					msg.obj = category_info.getString("msg");
					replyHandler.sendMessage(msg);

				}

			} catch (JSONException e) {

				e.printStackTrace();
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

		// Repeats the request with the last page arguments and handler.
		this.loadCategories(replyHandler, successWhat, type, page, row);

	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int successWhatMessage, String interfaceName) {
		
		
	}

	/**
	 * Pairs passed here are discarded, because loadCategories builds its own list.
	 */
	@Override
	public void addParam(BasicNameValuePair basicNameValuePair) {
		
	}

	@Override
	public void onFailure(String code) {

		dispatchMessage(replyHandler, code, payload);
		
	}

}
