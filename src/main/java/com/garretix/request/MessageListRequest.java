/*
 * Fetches the message list from a fixed endpoint and gives the caller's Handler a list of Messages
 * objects. onPrepared stores the handler, what, tag and parameters, then starts a RequestRunnable
 * on a new thread. onResult turns each element of the reply's data array into a Messages object.
 * Codes 100004 and 100005 save the msg in payload and call startRequest. onComplete sends the
 * stored request again, and onFailure passes payload to dispatchMessage.
 */
package com.garretix.request;

import android.os.Handler;
import android.os.Message;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.pojo.Messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListRequest extends ApiRequest implements RequestCallback{
	private Handler handler;
	private int what;
	private String tag;

	List<NameValuePair> params = new ArrayList<NameValuePair>();

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params_, int what_, String tag_){
		this.what = what_;
		this.handler = handler;
		this.params = params_;
		this.tag = tag_;
		// params_ is the same list just stored in params, so onComplete later sends exactly this
		// list.
		RequestRunnable requestRunnable = new RequestRunnable("Message/message_list", params_, this, tag_);
		Thread thread = new Thread(requestRunnable);
		thread.start();
	}

	@Override
	public void onResult(Object result) {
		if (result!=null) {
			try {
				JSONObject jsonObject=new JSONObject(result.toString());
				String code=jsonObject.getString("code");
				if("0".equals(code)){
					// getJSONArray throws when data is missing or is not an array, so such a
					// success reply is reported as what 20, not as an empty list.
					JSONArray data=jsonObject.getJSONArray("data");
					List<Messages> messages=new ArrayList<Messages>();
					for(int i=0;i<data.length();i++)
					{
						// Each element must have id, message_id, title, create_time,
						// message_status and type. An array of three complete objects gives a list
						// of three Messages, in order.
						Messages messages_=new Messages();
						messages_.setId(data.getJSONObject(i).getString("id"));
						messages_.setMessage_id(data.getJSONObject(i).getString("message_id"));
						messages_.setMessageTitle(data.getJSONObject(i).getString("title"));
						messages_.setMessageDate(data.getJSONObject(i).getString("create_time"));
						messages_.setMessageStatus(data.getJSONObject(i).getString("message_status"));
						messages_.setType(data.getJSONObject(i).getString("type"));
						messages.add(messages_);
					}
					Message message=handler.obtainMessage(what);
					message.obj=messages;
					handler.sendMessage(message);
				}else if("100004".equals(code)){
					payload = jsonObject.getString("msg");
					startRequest(100004);
				}else if("100005".equals(code)){
					payload = jsonObject.getString("msg");
					startRequest(100005);
				}else if("300010".equals(code)){
					Message message = handler.obtainMessage(25);
					message.obj = jsonObject.getString("msg");
					handler.sendMessage(message);
				}else{
					Message message=handler.obtainMessage(1);
					message.obj=jsonObject.getString("msg");
					handler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message message=handler.obtainMessage(20);
				handler.sendMessage(message);
			}
		}else {
			Message message=handler.obtainMessage(0);
			handler.sendMessage(message);
		}
	}

	@Override
	public void onComplete(String result) {
			// This needs an earlier onPrepared, because it reuses the saved handler, params, what
			// and tag.
			onPrepared(handler, params, what, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if(params == null)
			params = new ArrayList<NameValuePair>();
		// onPrepared overwrites params, so entries added here survive only until the next
		// onPrepared call.
		params.add(param);
	}

	@Override
	public void onFailure(String err) {
		dispatchMessage(handler, err, payload);
	}
}
