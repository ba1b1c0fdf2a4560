/*
 * Shows a gift's detail for the "sgid" extra of the launching intent. onCreate registers the
 * activity in ActivityStack and builds the views under a loading dialog. Each onResume requests
 * "Mall/getGoodsInfo", and the results go through handler to ExchangeHandler. Tapping the name and
 * price area runs GameDetailClickListener, and the exchange button runs ExchangeClickListener.
 * showExchangeSuccess builds its message from giftInfo's status.
 */
package com.garretix.market;

import com.garretix.R;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.network.RequestCallback;
import com.garretix.request.ExchangeDetailRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InventedGiftDetailActivity extends Activity {
	private final int requestCode = 291;
	private RelativeLayout backLayout;
	RelativeLayout detailLayout;
	private TextView titleView;
	/**
	 * Receives every detail response; the handler is constructed with this activity.
	 */
	Handler handler = new ExchangeHandler(this);
	ImageView iconView;
	ImageView bannerView;
	TextView priceView;
	TextView nameView;
	TextView countView;
	TextView dateView;
	String sgid;
	String goodsId;
	LoadingDialog loadingDialog;
	RequestCallback requestTask;
	Button exchangeButton;
	/**
	 * Starts null; showExchangeSuccess allows for that and uses an empty string instead.
	 */
	GoodsInfo giftInfo;
	
	void initViews(){
		// Dismissing first keeps a repeated initViews from orphaning a dialog that is still shown.
		DialogUtils.dismissDialog(loadingDialog);
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "正在获取详细信息",false, true);
		titleView = (TextView) findViewById(R.id.ui_title_text);
		titleView.setText("礼包详情");
		Intent intent = getIntent();
		nameView = (TextView) findViewById(R.id.sg_name);
		priceView = (TextView) findViewById(R.id.sg_price);
		iconView = (ImageView) findViewById(R.id.sg_icon);
		bannerView = (ImageView) findViewById(R.id.sg_run);
		countView = (TextView) findViewById(R.id.sg_content);
		// The date comes from sg_gift_time in activity_my_gift_detail.
		dateView = (TextView) findViewById(R.id.sg_gift_time);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new FinishClickListener(this));
		detailLayout = (RelativeLayout) findViewById(R.id.sg_name_price);
		detailLayout.setOnClickListener(new GameDetailClickListener(this));
		// Read here so it is set before onResume sends it as the "id" parameter.
		sgid = intent.getStringExtra("sgid");
		exchangeButton = (Button) findViewById(R.id.sg_change_by_score);
		exchangeButton.setOnClickListener(new ExchangeClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_gift_detail);
		MobclickAgent.openActivityDurationTrack(false);
		ActivityStack.activities.add(this);
		initViews();
	}

	@Override  
	protected void onDestroy() {  
		super.onDestroy();  
		ActivityStack.activities.remove(this);
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);
		MobclickAgent.onPageEnd("游戏礼包页");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("游戏礼包页");
		MobclickAgent.onResume(this);
		// Repeats on every resume; 290 goes to the request constructor, separate from the 0 passed
		// to onPrepared.
		requestDetail("Mall/getGoodsInfo",290,sgid);
	}
	
	private void requestDetail(String url,int code,String id){
		requestTask = new ExchangeDetailRequest(url,code,this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("uid", UserPrefs.getUid(this)));
		// Request code 0 with "get"; the result is posted to handler.
		requestTask.onPrepared(handler,params,0,"get");
	}
	
	final void showExchangeSuccess(String errorCode){
		String text = "";
		// If no detail has been stored yet, the message becomes "恭喜您获得点击查看礼包获取兑换码".
		if(giftInfo != null) text = giftInfo.getStatus();
		String msg = "恭喜您获得" + text +"点击查看礼包获取兑换码";
		// The errorCode argument is passed unchanged to OpenMyGiftDetailAction.
		new CustomAlertDialog(this, true, new InventedGiftDetailEmptyAction(this),
				new OpenMyGiftDetailAction(this,errorCode), "兑换成功", null, msg, "返回", "查看礼包").show();
	}
	
}
