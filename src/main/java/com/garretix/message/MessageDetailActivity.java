/*
 * Shows one message's detail. onCreate reads the message id from the "id" extra and finds the
 * views, then wires the back and action buttons to listener classes that receive this activity. It
 * shows a "加载中" progress dialog and requests "Message/message_detail" with code 257. The handler
 * is built with this activity. While alive, the activity sits in ActivityStack.activities and
 * reports page start and end to the Umeng and statistics agents.
 */
package com.garretix.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.Messages;
import com.garretix.request.MessageDetailRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessageDetailActivity extends Activity{
	TextView senderView;
	TextView dateView;
	ImageView avatarView;
	TextView contentView;
	private TextView titleView;
	private ImageView backButton;
	RelativeLayout container;
	LoadingDialog loadingDialog;
	String label;
	Messages message;
	private Button actionButton;
	private Handler handler = new MessageDetailHandler(this);
	private String messageId;
	/**
	 * Sends the stored uid and messageId as "uid" and "message_id". messageId is only set in
	 * onCreate, so a call made before that would pass null in the message_id pair.
	 */
	private void loadDetail(String path,int code){
		String uid = UserPrefs.getUid(this);
		MessageDetailRequest request = new MessageDetailRequest(path);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid",uid));
		params.add(new BasicNameValuePair("message_id",messageId));
		request.onPrepared(handler, params, code, "get");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.message_detail_activity);
		// Automatic activity duration tracking is off, so page timing comes from the matching
		// onPageStart and onPageEnd calls with the same page name in onResume and onPause.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		// Added here and removed in onDestroy, so the shared list holds this activity only between
		// those two callbacks.
		ActivityStack.activities.add(this);
		Intent intent = getIntent();
		messageId = intent.getStringExtra("id");
		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText("消息详情");
		backButton = (ImageView) findViewById(R.id.header_left);
		backButton.setOnClickListener(new MessageDetailBackListener(this));
		senderView = (TextView) findViewById(R.id.name);
		dateView = (TextView) findViewById(R.id.date);
		avatarView = (ImageView) findViewById(R.id.avatar);
		contentView = (TextView) findViewById(R.id.content);
		container = (RelativeLayout) findViewById(R.id.main_panel);
		actionButton = (Button) findViewById(R.id.actionButton);
		actionButton.setOnClickListener(new MessageDetailTagListener(this));
		// The dialog is shown before the request is sent, so it is already up while the detail
		// loads.
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "加载中", false, true);
		loadDetail("Message/message_detail", 257);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		ActivityStack.activities.remove(this);
	}
	@Override 
	public void onPause() {
	    super.onPause();
	    com.statistics.agent.StatisticsAgent.onPause(this);
	    com.umeng.analytics.MobclickAgent.onPageEnd("消息详情");
	    com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume(){
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("消息详情");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();	
	}
}
