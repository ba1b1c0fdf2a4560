/*
 * Loads one task's detail and step list and delivers a MyTaskDetailInfo to a Handler under the
 * message type set in the constructor. onPrepared keeps the handler and token and starts a
 * RequestRunnable on a new thread over the list filled by addParam. onResult parses the reply
 * using icon templates read from ConfigManager. Codes 100004 and 100005 store the server msg in
 * payload and call startRequest. onComplete replays the request from the stored fields, and
 * onFailure passes payload to dispatchMessage.
 */
package com.garretix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garretix.db.ConfigManager;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.GameIconInfo;
import com.garretix.pojo.MyTaskDetailInfo;
import com.garretix.pojo.MyTaskDetailInfo.TaskStep;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailTask extends com.garretix.network.ApiRequest implements com.garretix.network.RequestCallback {
	private String url;
	private int messageType;
	
	Handler replyHandler;
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String token;
	
	private ConfigManager iconConfig;
	
	/**
	 * The params and messageType arguments are ignored, so request parameters must be added
	 * through addParam before this call.
	 */
	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int messageType, String token) {
		this.replyHandler = handler;
		this.token = token;
		RequestRunnable h = new RequestRunnable(this.url, this.params, this, token);
		new Thread(h).start();
	}
	
	public TaskDetailTask ( String url , int messageType,Context context){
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
					
					// Templates are fetched per reply, so template changes made after construction
					// still apply.
					GameIconInfo iconInfo = iconConfig.getIconInfo();
					
					String data = json.getString("data");
					JSONObject jsonInfo = new JSONObject(data.toString());
					MyTaskDetailInfo info=new MyTaskDetailInfo();
					info.setTask_id("id");
					// Each "@" in the task icon template is replaced by the server icon name; for
					// example, "t/@.png" with "a" becomes "t/a.png". A null template stores "@"
					// itself.
					info.setTask_icon(iconInfo.getTask_icon()==null ? "@" : iconInfo.getTask_icon().replace("@", jsonInfo.getString("icon")));
					info.setTitle(jsonInfo.getString("title"));
					info.setAward(jsonInfo.getString("score"));
					info.setTask_ends_at(jsonInfo.getString("end_time"));
					// This reply uses the status key. Every getString in this branch throws on a
					// missing key and turns the reply into message 20.
					info.setStatus(jsonInfo.getString("status"));
					//[{'info':'完成新手引导','image':'img1'}，{'info':'达到5000积分','image':'img2'}]
					List<TaskStep> taskStepList=new ArrayList<MyTaskDetailInfo.TaskStep>();
					// Each description element supplies a step name from info and, through the
					// snapshot template, an image from image. An empty array yields no steps.
					JSONArray jsonDescription = jsonInfo.getJSONArray("description");
					for(int i=0;i<jsonDescription.length();i++){
						JSONObject jsonObj = jsonDescription.getJSONObject(i);
						TaskStep taskStep=new TaskStep();
						taskStep.setStepName(jsonObj.getString("info"));
						taskStep.setSetpImg(iconInfo.getTask_snapshot()==null? "@" : iconInfo.getTask_snapshot().replace("@", jsonObj.getString("image")));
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
					// Other codes are reported as what 1 with the msg and no arg1.
					Message message = replyHandler.obtainMessage(1);
					message.obj = json.getString("msg");
					replyHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				// Parse errors send what 20 and a null result sends what 0, both without obj.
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
		// The retry reuses the stored token rather than generalToken.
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
