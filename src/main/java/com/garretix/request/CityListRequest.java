/*
 * Loads a city list on a background thread and sends it to a Handler together with the default
 * city id. onPrepared takes the handler, what, params and method from its arguments, stores them
 * and starts the request. onResult flattens the "city_list" array of each numbered entry under
 * "data" into DawanjiaCity objects. onComplete reruns onPrepared with the stored values.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.DawanjiaCity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListRequest extends ApiRequest implements RequestCallback{
	
	private String path;
	private Handler handler;
	private int what;
	private String method;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	public CityListRequest(String path){
		this.path = path;
	}

	
	
	@Override
	public void onPrepared(Handler handler,List<NameValuePair> param, int what,String method) {
		this.what = what;
		this.handler = handler;
		// The caller's list replaces this field, so addParam afterwards appends to the caller's
		// list.
		this.params = param;
		this.method = method;
		RequestRunnable r = new RequestRunnable(path, param, this, method);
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
					
					JSONObject resultObj = json.getJSONObject("data");
					List<DawanjiaCity> cityList = new ArrayList<DawanjiaCity>();
					JSONObject defaultCity = resultObj.getJSONObject("default");
					JSONArray jsonArray;
					// every key except "default" is a numbered province entry
					int length = resultObj.length();
					// Keys are read from "0" up to length-2. For example, keys "default", "0",
					// "1", "2" give length 4, so i takes the values 0, 1 and 2. Any other key
					// name, or a gap in the numbering, throws JSONException.
					for(int i=0;i<length-1;i++){
						jsonArray = resultObj.getJSONObject(i+"").getJSONArray("city_list");
						for(int j=0;j<jsonArray.length();j++){
							JSONObject jsonObj = jsonArray.getJSONObject(j);
							DawanjiaCity city = new DawanjiaCity();
							city.setId(jsonObj.getString("id"));
							city.setName(jsonObj.getString("title"));
							cityList.add(city);
						}
					}
					Message msg = handler.obtainMessage(what);
					// The default city id travels in arg1 as an int, and the flat city list
					// travels in obj.
					int defaultCityId = Integer.parseInt(defaultCity.getString("id"));
					msg.arg1 = defaultCityId;
					msg.obj = cityList;
					handler.sendMessage(msg);
					return ;

				} else if ("100004".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100004);
				} else if ("100005".equals(errcode)) {
					this.payload = json.getString("msg");
					startRequest(100005);
				} else {
					// Non-zero codes other than the two passed to startRequest send "msg" as
					// message 1.
					Message msg = handler.obtainMessage(1);
					msg.obj = json.getString("msg");
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure sends message 20, and a null reply sends message 0; neither
				// carries an object.
				Message msg = handler.obtainMessage(20);
				handler.sendMessage(msg);
			}
		} else {
			Message msg = handler.obtainMessage(0);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String result) {
		onPrepared(handler,params,what,method);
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
