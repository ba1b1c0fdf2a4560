/*
 * Loads the detail of one game task, including its game and its list of steps, and delivers a
 * MyTaskDetailInfo to a Handler. The constructor fixes the URL, the message type and a
 * ConfigManager. onPrepared stores the handler and token and starts a RequestRunnable over the
 * field list built by addParam. onResult fills image fields by substituting server names into icon
 * templates read from ConfigManager when the reply arrives. Codes 100004 and 100005 go to
 * startRequest, and onComplete replays the request with the stored fields.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.MyTaskDetailInfo;
import com.garretix.pojo.MyTaskDetailInfo.Game;
import com.garretix.pojo.MyTaskDetailInfo.TaskStep;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTaskDetailTask extends com.garretix.network.ApiRequest implements com.garretix.network.RequestCallback {
	private String url;
	private int messageType;
	
	Handler replyHandler;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String token;
	
	private ConfigManager iconConfig;
	
	/**
	 * Neither the params nor the messageType argument is used. The request sends the list filled
	 * through addParam, so addParam calls must come before this, and replies use the constructor's
	 * message type.
	 */
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String token) {
		this.replyHandler = handler;
		this.token = token;
		RequestRunnable h = new RequestRunnable(this.url, this.params, this, token);
		new Thread(h).start();
	}
	
	public GameTaskDetailTask ( String url , int messageType,Context context){
		this.messageType = messageType;
		this.url = url;
		this.iconConfig = ConfigManager.getInstance(context);
	}

	@Override
	public void onResult(Object result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result.toString());
				String code = json.getString("code");
				if ("0".equals(code)) {
					// Icon templates are read when the reply arrives, not when the task is built.
					GameIconInfo iconInfo = iconConfig.getIconInfo();
					String data = json.getString("data");
					JSONObject jsonInfo = new JSONObject(data.toString());
					MyTaskDetailInfo info=new MyTaskDetailInfo();
					info.setTask_id("id");
					// Every "@" in the template is replaced by the server icon name; for example,
					// template "img/@.png" with icon "t5" gives "img/t5.png". A null template
					// stores the literal "@".
					info.setTask_icon(iconInfo.getTask_icon()==null ? "@" : iconInfo.getTask_icon().replace("@", jsonInfo.getString("icon")));
					info.setTitle(jsonInfo.getString("title"));
					info.setAward(jsonInfo.getString("score"));
					info.setTask_ends_at(jsonInfo.getString("end_time"));
					// Every key in this branch is read with getString, so any missing field aborts
					// the whole reply as message 20 rather than leaving a blank.
					info.setStatus(jsonInfo.getString("task_status"));
					
					//game
					String game = jsonInfo.getString("game");
					JSONObject jsonGame = new JSONObject(game.toString());
					Game apkGame=new Game();
					apkGame.setId(jsonGame.getString("id"));
					apkGame.setRun_packag(jsonGame.getString("run_package"));
					apkGame.setRun_class_name(jsonGame.getString("run_class_name"));
					// The game logo uses the game icon template in the same way, with a null
					// template again giving "@".
					apkGame.setLogo(iconInfo.getGame_icon()==null ? "@" : iconInfo.getGame_icon().replace("@", jsonGame.getString("logo")));
					apkGame.setName(jsonGame.getString("title"));
					apkGame.setVersion(jsonGame.getString("version"));
					apkGame.setSize(jsonGame.getString("size"));
					apkGame.setDescription(jsonGame.getString("description"));
					apkGame.setGameScore("4");
					info.setGame(apkGame);
					//game end
					
					//task steps
					List<TaskStep> taskStepList=new ArrayList<MyTaskDetailInfo.TaskStep>();
					// description must be an array of objects that each have info and image. An
					// empty array gives an empty step list, and a missing key throws.
					JSONArray jsonDescription = jsonInfo.getJSONArray("description");
					for(int i=0;i<jsonDescription.length();i++){
						JSONObject jsonObj = jsonDescription.getJSONObject(i);
						TaskStep taskStep=new TaskStep();
						taskStep.setStepName(jsonObj.getString("info"));
						// Step images come from the snapshot template, so "@" is replaced by each
						// step's image name.
						taskStep.setSetpImg(iconInfo.getTask_snapshot()==null ? "@" : iconInfo.getTask_snapshot().replace("@", jsonObj.getString("image")));
						taskStepList.add(taskStep);
					}
					info.setTaskStepList(taskStepList);
					Message message = replyHandler
							.obtainMessage(messageType);
					message.obj = info;
					replyHandler.sendMessage(message);
				}else if("100004".equals(code)){
					 this.payload = json.getString("msg");
					 startRequest(100004);
				}
				else if("100005".equals(code)){
					 this.payload = json.getString("msg");
					 startRequest(100005);
				}
				else{
					// This error message sets no arg1, so the handler sees only what 1 and the
					// server msg.
					Message message = replyHandler.obtainMessage(1);
					message.obj = json.getString("msg");
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				Message message = replyHandler.obtainMessage(20);
				replyHandler.sendMessage(message);
			}
		} else {
			Message message = replyHandler.obtainMessage(0);
			replyHandler.sendMessage(message);
		}
	}
	@Override
	public void onComplete(String generalToken) {
		// The retry reuses the stored token, and generalToken is ignored.
		onPrepared(this.replyHandler, this.params, this.messageType, this.token);
	}
	@Override
	public void addParam(BasicNameValuePair nameValuePair) {
		if (this.params == null) {
			this.params = new ArrayList<NameValuePair>();
		}
		this.params.add(nameValuePair);
	}
	@Override
	public void onFailure(String msg) {
		dispatchMessage(replyHandler, msg,this.payload);
	}
}
