/*
 * Polls the server for notification state and turns one response into a SystemNotificationInfo.
 * That object holds the message and new-game counts, the marquee, daily and game task scores,
 * sign-in day and scores, a notice and an unread message count. onPrepared starts a
 * RequestRunnable on a new thread with postParams, and onResult posts the filled object to the
 * Handler as successWhat. Before that message is sent, it stores the unread count in
 * PreferenceStore under the current uid and broadcasts the action com.garretix.commmunity_point.
 * onComplete re-sends through onPrepared, and onFailure goes to dispatchMessage.
 */
package com.garretix.request;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.SystemNotificationInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.garretix.network.ApiRequest;
import com.garretix.network.RequestCallback;
import com.garretix.network.RequestRunnable;
import com.garretix.util.UserPrefs;

/**
 * 获取系统消息
 */
public class NotificationRequest extends ApiRequest implements RequestCallback {

	/**
	 * This is the same object as this; it is handed to RequestRunnable as the callback.
	 */
	NotificationRequest self = this;
	Handler handler;
	private Context context;
	/**
	 * This is the list that is sent. onPrepared ignores its params argument, so fields go in
	 * through addParam, which is why onComplete can pass null.
	 */
	private List<NameValuePair> postParams = new ArrayList<NameValuePair>();
	private String url;
	private int successWhat;
	private String tag;

	/**
	 * The argument order is context, url, successWhat, unlike the sibling requests, which take url
	 * first.
	 */
	public NotificationRequest(Context context, String url, int successWhat) {
		super();
		this.context = context;
		this.successWhat = successWhat;
		this.url = url;
	}

	@Override
	public void onPrepared(Handler handler, List<NameValuePair> params,
			int successWhat, String tag) {
		this.handler = handler;
		this.tag = tag;
		RequestRunnable h1 = new RequestRunnable(url, postParams, self, tag);
		new Thread(h1).start();

	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			try {
				JSONObject result = new JSONObject(response.toString());
				String code = result.getString("code");
				// Success builds one SystemNotificationInfo; every nested key read below must
				// exist or the whole result is dropped and message 0 is sent.
				if ("0".equals(code)) {
					SystemNotificationInfo info = new SystemNotificationInfo();
					String data = result.getString("data");
					JSONObject jsons = new JSONObject(data.toString());
					info.setMessageNumber(jsons.getString("message"));
					info.setNewGameNumber(jsons.getString("new_game"));

					String marquee = jsons.getString("marquee");
					// When marquee is the text "[]", no marquee fields are set and the notice
					// fields receive the defaults shown.
					if (!"[]".equals(marquee)) {
						JSONObject json = new JSONObject(marquee.toString());
						info.setMarqueeId(json.getString("id"));
						info.setMarqueeTitle(json.getString("title"));
						info.setMarqueeDescription(json
								.getString("description"));
						info.setMarqueeType(json.getString("type"));
						info.setMarqueeRule(json.getString("rule"));
					} else {
						info.setNoticeId("0");
						info.setNoticeTitle("");
						info.setNoticeDescription("");
						info.setNoticeType("3");
						info.setNoticeRule("0");
					}

					String task = jsons.getString("task");

					JSONObject json1 = new JSONObject(task.toString());
					String daily = json1.getString("daily");
					JSONObject json2 = new JSONObject(daily.toString());
					info.setDailyScore(json2.getString("score"));

					String game = json1.getString("game");
					JSONObject json3 = new JSONObject(game.toString());
					info.setQuantity(json3.getString("quantity"));
					info.setGameScore(json3.getString("score"));

					String sign = jsons.getString("sign");
					JSONObject json4 = new JSONObject(sign.toString());
					info.setDay(json4.getString("day"));
					info.setScore(json4.getString("score"));
					info.setOfflineScore(json4.getString("offline_score"));

					String notice = jsons.getString("notice");
					// An empty notice "[]" gives id "0", empty title and description, type "3" and
					// rule "0".
					if (!"[]".equals(notice)) {
						JSONObject json5 = new JSONObject(notice.toString());
						info.setNoticeId(json5.getString("id"));
						info.setNoticeTitle(json5.getString("title"));
						info.setNoticeDescription(json5
								.getString("description"));
						info.setNoticeType(json5.getString("type"));
						info.setNoticeRule(json5.getString("rule"));
					} else {
						info.setNoticeId("0");
						info.setNoticeTitle("");
						info.setNoticeDescription("");
						info.setNoticeType("3");
						info.setNoticeRule("0");
					}
					// getString turns a JSON null into the text "null", which becomes "0" here.
					// The value must parse as an int on the next line, e.g. "7" stores 7; a
					// non-numeric value throws NumberFormatException, which the JSONException
					// handler does not catch.
					String message_count=jsons.getString("message_count");
					if(message_count==null||"null".equals(message_count)){
						message_count="0";
					}
					info.setMessage_count(message_count);
					PreferenceStore.getInstance().setNewMessageCount(context,UserPrefs.getUid(context),Integer.parseInt(message_count));
					

		        	Intent intent=new Intent();
					intent.setAction("com.garretix.commmunity_point");
					BaseApplication.getInstance().sendBroadcast(intent);

					Message m = handler.obtainMessage(successWhat);
					m.obj = info;
					handler.sendMessage(m);

				} else {
					if ("100004".equals(code)) {
						payload = result.getString("msg");
						startRequest(100004);

					} else if ("100005".equals(code)) {
						payload = result.getString("msg");
						startRequest(100005);

					} else {
						// Other non-zero codes post what 5 with the server's msg.
						Message m = handler.obtainMessage(5);
						m.obj = result.getString("msg");
						handler.sendMessage(m);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing key or malformed JSON posts what 0 with no object, the same as a null
				// response, so the receiver cannot tell them apart.
				Message m = handler.obtainMessage(0);
				handler.sendMessage(m);
			}
		} else {
			Message m = handler.obtainMessage(0);
			handler.sendMessage(m);
		}
	}

	@Override
	public void onComplete(String arg0) {
		onPrepared(handler, null, successWhat, tag);
	}

	@Override
	public void addParam(BasicNameValuePair param) {
		if (postParams == null) {
			postParams = new ArrayList<NameValuePair>();
		}
		postParams.add(param);
	}

	@Override
	public void onFailure(String msg) {
		dispatchMessage(handler, msg, payload);
	}

	
	
}
