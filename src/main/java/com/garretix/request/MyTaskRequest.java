/*
 * Fetches game tasks and daily tasks and hands them to an Android Handler as a GetMyTask. addParam
 * fills the parameter list, onPrepared starts a RequestRunnable on a new thread, and that runnable
 * reports back through onResult, onComplete or onFailure. onResult turns a code "0" response into
 * two task lists and forwards codes 100004 and 100005 to startRequest, keeping the server message
 * in payload. Every other outcome is reported as a handler message. onComplete re-runs onPrepared,
 * so the same URL, parameters and method are sent again.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.GetMyTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTaskRequest extends ApiRequest implements RequestCallback {
	private Handler handler;
	private String url;
	/**
	 * Filled only through addParam and sent as is by onPrepared; entries are never removed, so
	 * each retry sends the same list.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private int messageWhat;
	/**
	 * Kept from the last onPrepared call so onComplete can repeat the request with the same
	 * request method.
	 */
	private String method;
	private ConfigManager configManager;
	public MyTaskRequest(Handler handler,int messageWhat,String url,Context context){
		this.handler = handler;
		this.messageWhat = messageWhat;
		this.url = url;
		// ConfigManager supplies the icon template used for every task icon in onResult.
		configManager = ConfigManager.getInstance(context);
	}
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageWhat, String method) {
		// The handler, params and what arguments are not used here: the request goes to the
		// constructor's url with the list built by addParam, and replies come back to this
		// object's callbacks.
		RequestRunnable runnable = new RequestRunnable(url, this.params, this,method);
		this.method =method;
		// Each call starts its own thread for the network work; results reach the caller only
		// through handler messages.
		new Thread(runnable).start();
	}

	@Override
	public void onResult(Object result) {
		if(result != null){
			JSONObject json;
			try {
				json = new JSONObject(result.toString());
				String resCode = json.getString("code");
				if("0".equals(resCode)){
					// The icon template is read once per response and shared by both task lists.
					GameIconInfo iconInfo = configManager.getGameIconInfo();
					// getJSONObject throws when data is missing or not an object, which lands in
					// the JSONException branch instead of sending an empty result.
					JSONObject data = json.getJSONObject("data");
					GetMyTask myTask = new GetMyTask();
					if(!"null".equals(data)){
						if(data != null){
							// optJSONArray returns null for a missing or non-array key, leaving
							// gameTasksList empty rather than failing.
							JSONArray gameTasks = data.optJSONArray("game_task");
							List<GetMyTask.GameTask> gameTasksList = new ArrayList<GetMyTask.GameTask>();
							if(!"null".equals(gameTasks) && gameTasks != null){
								for(int i = 0; i< gameTasks.length(); i++ ){
									GetMyTask.GameTask gameTask = new GetMyTask.GameTask();
									gameTask.setAllow_repeat(gameTasks.optJSONObject(i).optString("allow_repeat"));
									gameTask.setEnd_time(gameTasks.optJSONObject(i).optString("end_time"));
									gameTask.setGame_id(gameTasks.optJSONObject(i).optString("game_id"));
									// The template's "@" is replaced by the task's icon name; for
									// example a template img/@.png and icon abc give img/abc.png.
									// With no template the icon is the bare string "@".
									gameTask.setIcon(iconInfo.getGame_icon() == null ? "@" : iconInfo.getGame_icon().replace("@", gameTasks.optJSONObject(i).optString("icon")));
									gameTask.setId(gameTasks.optJSONObject(i).optString("id"));
									gameTask.setScore(gameTasks.optJSONObject(i).optString("score"));
									gameTask.setShort_desc(gameTasks.optJSONObject(i).optString("short_desc"));
									gameTask.setStart_time(gameTasks.optJSONObject(i).optString("start_time"));
									gameTask.setTask_status(gameTasks.optJSONObject(i).optString("task_status"));
									gameTask.setTitle(gameTasks.optJSONObject(i).optString("title"));
									gameTasksList.add(gameTask);
								}
							}
							JSONArray gameTasks2 = data.optJSONArray("daily_task");
							List<GetMyTask.DailyTask> DailyTasksList = new ArrayList<GetMyTask.DailyTask>();
							if(!"null".equals(gameTasks2) && gameTasks2 != null){
								for(int i = 0; i< gameTasks2.length(); i++ ){
									GetMyTask.DailyTask dailyTask = new GetMyTask.DailyTask();
									dailyTask.setDescription(gameTasks2.optJSONObject(i).optString("description"));
									dailyTask.setEnd_time(gameTasks2.optJSONObject(i).optString("end_time"));
									// optInt yields 0 when finish_status is missing or not
									// numeric, while the string fields fall back to an empty
									// string.
									dailyTask.setFinish_status(gameTasks2.optJSONObject(i).optInt("finish_status"));
									dailyTask.setGame_id(gameTasks2.optJSONObject(i).optString("game_id"));
									dailyTask.setGame_title(gameTasks2.optJSONObject(i).optString("game_title"));
									dailyTask.setId(gameTasks2.optJSONObject(i).optString("id"));
									dailyTask.setProperty_id(gameTasks2.optJSONObject(i).optString("property_id"));
									dailyTask.setRule(gameTasks2.optJSONObject(i).optString("rule"));
									dailyTask.setScore(gameTasks2.optJSONObject(i).optString("score"));
									dailyTask.setShort_desc(gameTasks2.optJSONObject(i).optString("short_desc"));
									dailyTask.setStart_time(gameTasks2.optJSONObject(i).optString("start_time"));
									dailyTask.setTitle(gameTasks2.optJSONObject(i).optString("title"));
									dailyTask.setType_id(gameTasks2.optJSONObject(i).optString("type_id"));
									dailyTask.setIcon(iconInfo.getGame_icon() == null ? "@" : iconInfo.getGame_icon().replace("@", gameTasks2.optJSONObject(i).optString("icon")));
									DailyTasksList.add(dailyTask);
								}
							}
							// Both lists are set even when empty, so a receiver sees empty lists
							// rather than nulls whenever data was present.
							myTask.setGame_task(gameTasksList);
							myTask.setDaily_task(DailyTasksList);
						}
					}			
					// The result is sent with the caller's what value, and msg.obj holds the
					// GetMyTask.
					Message msg = handler.obtainMessage(messageWhat);
					msg.obj = myTask;
					handler.sendMessage(msg);
				}else{
					if("100004".equals(resCode)){
						// The server message is kept in the inherited payload so onFailure can
						// pass it to dispatchMessage later.
						payload = json.getString("msg");
						startRequest(100004);
					}else{
						if("100005".equals(resCode)){
							payload = json.getString("msg");
							startRequest(100005);
						}else {
							// Other error codes go out as what 16 with the server message in obj
							// and the request's own what in arg1.
							Message msg = handler.obtainMessage(16);
							msg.obj = json.getString("msg");
							msg.arg1 = messageWhat;
							handler.sendMessage(msg);
						}
					}
				}
			} catch (JSONException e) {
				// A parse error is logged and reported like a null result, as what 0.
				e.printStackTrace();
				Message msg = handler.obtainMessage(0);
				msg.arg1 = messageWhat;
				handler.sendMessage(msg);
			}
		}else{
			// A null result is reported as what 0 with the request's what in arg1 and no text.
			Message msg = handler.obtainMessage(0);
			msg.arg1 = messageWhat;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onComplete(String message) {
		// Re-sends the request with the stored method; the message argument is ignored.
		onPrepared(handler, null, messageWhat,this.method);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		this.params.add(param);
	}

	@Override
	public void onFailure(String message) {
		// Forwards the failure text together with whatever payload the last 100004 or 100005
		// response stored.
		dispatchMessage(this.handler, message,payload);
	}
}
