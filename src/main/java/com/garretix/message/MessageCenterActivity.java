package com.garretix.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.MessageCount;
import com.garretix.request.MessageCountRequest;
import com.garretix.util.DialogUtils;
import com.garretix.view.BadgeView;
import com.garretix.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessageCenterActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private ImageView backButton;
	private RelativeLayout atMeLayout, commentLayout, praiseLayout,attractionLayout,
			sysLayout;
	private BadgeView atMeBadge, commentBadge, praiseBadge,attractionBadge,
			sysBadge;
	private ImageView atMeIcon, commentIcon, praiseIcon,attractionIcon,sysIcon;
	Context context;
	@SuppressLint("HandlerLeak")
	private Handler handler = new MessageCenterHandler(this);
	MessageCount messageCount;
	LoadingDialog loadingDialog;
	
	boolean needRefresh;
	
	int count;
	
	int lastSysCount;
	private void bindListeners() {
		backButton.setOnClickListener(this);
		atMeLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
		attractionLayout.setOnClickListener(this);
		sysLayout.setOnClickListener(this);

	}
	final void broadcastCenterCount(int decrease){
		if(decrease!=0){
			Intent intent = new Intent();
			intent.setAction("com.garretix.refresh_center_count");
			intent.putExtra("read_center_count", decrease);
			sendBroadcast(intent);
		}
		
	}
	private void loadCount() {
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		RequestCallback loadRequest = new MessageCountRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform","0"));
		loadRequest.onPrepared(handler, params, 514, "get");
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.header_title);
		backButton = (ImageView) findViewById(R.id.header_left);
		atMeLayout = (RelativeLayout) findViewById(R.id.message_atme_layout);
		commentLayout = (RelativeLayout) findViewById(R.id.message_comment_layout);
		praiseLayout = (RelativeLayout) findViewById(R.id.message_praise_layout);
		attractionLayout = (RelativeLayout) findViewById(R.id.message_attraction_layout);
		sysLayout = (RelativeLayout) findViewById(R.id.message_sys_layout);
		atMeBadge = (BadgeView) findViewById(R.id.message_atme_badge);
		commentBadge = (BadgeView) findViewById(R.id.message_comment_badge);
		praiseBadge = (BadgeView) findViewById(R.id.message_praise_badge);
		attractionBadge = (BadgeView) findViewById(R.id.message_attraction_badge);
		sysBadge = (BadgeView) findViewById(R.id.message_sys_badge);
		atMeIcon = (ImageView) findViewById(R.id.message_icon_atme);
		commentIcon = (ImageView) findViewById(R.id.message_icon_comment);
		praiseIcon = (ImageView) findViewById(R.id.message_icon_praise);
		attractionIcon = (ImageView) findViewById(R.id.message_icon_attraction);
		sysIcon = (ImageView) findViewById(R.id.message_icon_sys);
	}

	private void initTitle() {
		titleView.setText("消息中心");
		getIntent();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagecenter_activity);
		context = this;
		findViews();
		initTitle();
		bindListeners();
		loadCount();
	}

	final void refreshBadges(){
		if (messageCount.getAt_me() > 0) {
			atMeIcon.setVisibility(View.GONE);
			atMeBadge.setVisibility(View.VISIBLE);
			atMeBadge.setBadgeCount(messageCount.getAt_me());
		} else {
			atMeIcon.setVisibility(View.VISIBLE);
			atMeBadge.setVisibility(View.GONE);
		}

		if (messageCount.getReply_me() > 0) {
			commentIcon.setVisibility(View.GONE);
			commentBadge.setVisibility(View.VISIBLE);
			commentBadge.setBadgeCount(messageCount.getReply_me());
		} else {
			commentIcon.setVisibility(View.VISIBLE);
			commentBadge.setVisibility(View.GONE);
		}

		if (messageCount.getPraise_me() > 0) {
			praiseIcon.setVisibility(View.GONE);
			praiseBadge.setVisibility(View.VISIBLE);
			praiseBadge.setBadgeCount(messageCount.getPraise_me());
		} else {
			praiseIcon.setVisibility(View.VISIBLE);
			praiseBadge.setVisibility(View.GONE);
		}

		if (messageCount.getAttraction_me() > 0) {
			attractionIcon.setVisibility(View.GONE);
			attractionBadge.setVisibility(View.VISIBLE);
			attractionBadge.setBadgeCount(messageCount.getAttraction_me());
		} else {
			attractionIcon.setVisibility(View.VISIBLE);
			attractionBadge.setVisibility(View.GONE);
		}

		if (messageCount.getSys_me() > 0) {
			sysIcon.setVisibility(View.GONE);
			sysBadge.setVisibility(View.VISIBLE);
			sysBadge.setText(String.valueOf(messageCount.getSys_me()));
		} else {
			sysIcon.setVisibility(View.VISIBLE);
			sysBadge.setVisibility(View.GONE);
		}
		lastSysCount = messageCount.getSys_me();
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		if(intent!=null){
			if(resultCode==2){
				boolean needRefresh = intent.getBooleanExtra("messagelistactivity_for_result", false);
				if(needRefresh){
					this.needRefresh = true;
					loadCount();
				}
					
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		} else if (v == atMeLayout) {
			Intent atmeIntent = new Intent(context,
					MessageAtMeActivity.class);
			startActivity(atmeIntent);
			broadcastCenterCount(messageCount.getAt_me());
			messageCount.setAt_me(0);
			atMeIcon.setVisibility(View.VISIBLE);
			atMeBadge.setVisibility(View.GONE);
		} else if (v == sysLayout) {
			Intent sysIntent = new Intent(context,
					MessageListActivity.class);
			startActivityForResult(sysIntent,2);
		} else if(v==commentLayout){
			Intent commentIntent = new Intent(context,
					MessageCommentMeActivity.class);
			startActivity(commentIntent);
			broadcastCenterCount(messageCount.getReply_me());
			messageCount.setReply_me(0);
			commentIcon.setVisibility(View.VISIBLE);
			commentBadge.setVisibility(View.GONE);
		}else if(v==praiseLayout){
			Intent praiseIntent = new Intent(context,
					MessagePraiseMeActivity.class);
			startActivity(praiseIntent);
			broadcastCenterCount(messageCount.getPraise_me());
			messageCount.setPraise_me(0);
			praiseIcon.setVisibility(View.VISIBLE);
			praiseBadge.setVisibility(View.GONE);
		}else if(v==attractionLayout){
			Intent attractionIntent = new Intent(context,
					NewMessageResultActivity.class);
			startActivity(attractionIntent);
			broadcastCenterCount(messageCount.getAttraction_me());
			messageCount.setAttraction_me(0);
			attractionIcon.setVisibility(View.VISIBLE);
			attractionBadge.setVisibility(View.GONE);
		}
	}
}
