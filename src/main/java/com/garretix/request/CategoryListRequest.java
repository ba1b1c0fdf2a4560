/*
 * Fetches two category lists on a background thread and hands them to a Handler in one map.
 * onPrepared stores the handler and method and starts a RequestRunnable with params. onResult
 * parses "data.game_category" and "data.signature_category" into CategoryGame lists and builds
 * each icon from the template that ConfigManager holds. onComplete calls onPrepared with a null
 * param, which keeps the params already stored, so the same body is sent again.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.CategoryGame;
import com.garretix.pojo.GameIconInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListRequest extends ApiRequest implements RequestCallback {
	
	private int what ;		//标识消息
	private String path ;		//请求路径
	private List<NameValuePair> params ;//参数
	private Handler handler;//句柄
	private String method;
	/**
	 * Source of the icon template. It is looked up once, in the constructor, with the given
	 * context.
	 */
	private com.garretix.db.ConfigManager iconConfig;

	public CategoryListRequest(String subPath,int what,Context context){
		this.what = what;
		this.path = subPath;
		iconConfig = com.garretix.db.ConfigManager.getInstance(context);

	}
	
	
	@Override
	public void onPrepared(Handler handler,List<NameValuePair> param, int what,String method) {
		
		this.handler = handler;
		this.method = method;
		// A null param keeps the previous list, so pairs from addParam or from an earlier call are
		// still sent when onComplete reruns the request.
		if (param != null) this.params = param;
		RequestRunnable r = new RequestRunnable(path, params, this, method);
		Thread t = new Thread(r);
		t.start();
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String errcode = json.getString("code");
				if ("0".equals(errcode)) {
					
					// getJSONObject throws JSONException if "data" is missing or not an object,
					// which the catch below reports to the handler.
					JSONObject data = json.getJSONObject("data");
					
					// The template is read on each successful reply, so a changed template takes
					// effect on the next reply.
					GameIconInfo icon = iconConfig.getIconInfo();
					Map<String, List<CategoryGame>> map = new HashMap<String, List<CategoryGame>>();
					List<CategoryGame> gameCategories = new ArrayList<CategoryGame>();
					List<CategoryGame> personalCategories = new ArrayList<CategoryGame>();
					
					JSONArray gameCategoryArray;
					// getJSONArray throws JSONException when the key is missing. The whole reply
					// then becomes message 16, and no partial lists are sent.
					gameCategoryArray = data.getJSONArray("game_category");
					for(int i=0;i<gameCategoryArray.length();i++){
						CategoryGame c = new CategoryGame();
						JSONObject gameCategory = gameCategoryArray.getJSONObject(i);
						c.setId(gameCategory.getString("id"));
						// The "@" in the template is replaced by the item's icon. For example,
						// template "cat_@.png" with icon "7" gives "cat_7.png". With no template
						// the icon is the bare string "@".
						c.setIcon(icon.getCategory_icon() == null ? "@" : icon.getCategory_icon().replace("@", gameCategory.getString("icon")));
						c.setTitle(gameCategory.getString("title"));
						c.setDescription(gameCategory.getString("description"));
						c.setCategory(gameCategory.getString("category"));
						c.setCount(gameCategory.getString("count"));
						gameCategories.add(c);
					}
					
					JSONArray personalCategoryArray;
					// The second list is read from "signature_category" and ends up under the
					// "personalCategories" key.
					personalCategoryArray = data.getJSONArray("signature_category");
					for(int j=0;j<personalCategoryArray.length();j++){
						CategoryGame c = new CategoryGame();
						JSONObject personalCategory = personalCategoryArray.getJSONObject(j);
						c.setId(personalCategory.getString("id"));
						c.setIcon(icon.getCategory_icon() == null ? "@" : icon.getCategory_icon().replace("@", personalCategory.getString("icon")));
						c.setTitle(personalCategory.getString("title"));
						c.setDescription(personalCategory.getString("description"));
						c.setCategory(personalCategory.getString("category"));
						c.setCount(personalCategory.getString("count"));
						personalCategories.add(c);
					}
					// These two key names are what the handler reads back out of msg.obj.
					map.put("gameCategories", gameCategories);
					map.put("personalCategories", personalCategories);

					Message msg = handler.obtainMessage(what);
					msg.obj = map;
					handler.sendMessage(msg);
					return ;
				} else if ("100004".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100005);
				} else {
					// Codes other than "0", "100004" and "100005" send the server's "msg" as
					// message 5.
					Message msg = handler.obtainMessage(5);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure sends message 16 with no object attached.
				Message msg = handler.obtainMessage(16);		
				handler.sendMessage(msg);
			}
		} else {
			// A null reply is sent as message 0.
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
		
	}


	@Override
	public void onComplete(String result) {
		onPrepared(handler,null,what,method);
	}
	
	@Override
	public void addParam(BasicNameValuePair pair) {
		if(params == null)
			params = new ArrayList<NameValuePair>();
		params.add(pair);
		
	}

	@Override
	public void onFailure(String result) {
		dispatchMessage(handler, result, payload);
		
	}
	

}
