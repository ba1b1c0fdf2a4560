/*
 * Shows the "@我的" message list. onCreate finds the views, sets the title and an empty message
 * list, and wires the back and right buttons and a pull-to-refresh listener. It then requests page
 * 1 with 20 rows. The request is given the handler, which was built with a reference to this
 * activity, so replies come back through it.
 */
package com.garretix.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseActivity;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.MessageAtMe;
import com.garretix.request.AtMeMessageRequest;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessageAtMeActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private ImageView backButton;
	private ImageView rightButton;
	PullToRefreshListView listView;
	MessageAtMeAdapter adapter;
	List<MessageAtMe> messages;
	LoadingDialog loadingDialog;
	Context context;
	/**
	 * loadDirection and currentPage are package-private, so any class in com.garretix.message can
	 * read and change them; they start as "down" and page 1.
	 */
	String loadDirection = "down";
	int currentPage = 1;
	@SuppressLint("HandlerLeak")
	private Handler handler = new MessageAtMeHandler(this);
	private void initViews(){
		titleView = (TextView) findViewById(R.id.header_title);
		backButton = (ImageView) findViewById(R.id.header_left);	
		listView = (PullToRefreshListView) findViewById(R.id.message_listview);
		rightButton = (ImageView) findViewById(R.id.header_right);
	}
	/**
	 * Keeps the progress dialog in loadingDialog and then sends the "page" and "rows" pairs with
	 * code 513 as a "get". Context must already be set, which onCreate does before its first call.
	 */
	final void loadPage(String page,int perSize){
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
		RequestCallback loadRequest = new AtMeMessageRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("rows", String.valueOf(perSize)));
		loadRequest.onPrepared(handler, params, 513, "get");
	}
	private void initData() {
		messages = new ArrayList<MessageAtMe>();
		titleView.setText("@我的");
	}
	private void bindListeners(){
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		listView.setOnRefreshListener(new MessageAtMeRefreshListener(this));
	}
	@Override
	public void onClick(View v) {
		// Only the back button is handled: rightButton has this listener too, but its clicks match
		// no branch and do nothing.
		if(v == backButton){
			this.finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_comment_me);
		// The order matters: context is set before loadPage uses it, and initViews runs before
		// initData and bindListeners, which would throw NullPointerException on views not yet
		// found.
		context = this;
		initViews();
		initData();
		bindListeners();
		loadPage("1",20);
	}
}
