/*
 * Shows the detail of one gift item, identified by the "sgid" extra of the launching intent.
 * onCreate registers the activity in ActivityStack and builds the views under a loading dialog.
 * onResume then requests "Mall/getGoodsInfo", and the responses arrive through handler at
 * EntityDetailHandler. The showExchangeError and showExchangeSuccess methods present the exchange
 * outcome as dialogs, and setExchangeResult marks the result for the caller.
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
import com.garretix.request.GiftCodeItem;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.OnCancelListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EntityDetailActivity extends Activity {
	private RelativeLayout backLayout;
	private TextView titleView;
	/**
	 * Every detail request posts its response here; the handler receives this activity as its
	 * constructor argument.
	 */
	Handler handler = new EntityDetailHandler(this);
	ImageView iconView;
	private ImageView bannerView;
	private TextView priceView;
	private String userScore;
	TextView nameView;
	private TextView countView;
	private TextView dateView;
	String sgid;
	String goodsId;
	LoadingDialog loadingDialog;
	RequestCallback requestTask;
	Button exchangeButton;
	GiftCodeItem userInfo;
	void initViews(){
		// The earlier dialog is dismissed before the field is overwritten, so a repeated call does
		// not leave one still showing with no reference.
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
		dateView = (TextView) findViewById(R.id.sg_time);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new CloseEntityClickListener(this));
		// sgid must be set here because onResume, which runs after onCreate, sends it as the "id"
		// parameter.
		sgid = intent.getStringExtra("sgid");
		userScore = intent.getStringExtra("userScore");
		exchangeButton = (Button) findViewById(R.id.sg_change_by_score);
		exchangeButton.setOnClickListener(new ExchangeClickListener2(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entity_detail);
		MobclickAgent.openActivityDurationTrack(false);
		// Added here and removed in onDestroy, so ActivityStack.activities holds this activity
		// only between those two callbacks.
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
		MobclickAgent.onPageEnd("线下礼包详情");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("线下礼包详情");
		MobclickAgent.onResume(this);
		// Runs on every resume, not just after creation, so the detail is fetched again each time
		// the screen returns to the foreground; 290 goes to the request constructor.
		requestDetail("Mall/getGoodsInfo",290,sgid);
	}
	
	private void requestDetail(String url,int code,String sgid){
		requestTask = new ExchangeDetailRequest(url,code,this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", sgid));
		params.add(new BasicNameValuePair("uid", UserPrefs.getUid(this)));
		// The response goes to handler; request code 0 and the "get" method.
		requestTask.onPrepared(handler,params,0,"get");
	}
	
	final void showExchangeError(String errorCode){
		String msg;
		String nagButton;
		OnCancelListener cancelListener;
		// Only "300020" gets the recharge prompt with a "去充值" button; every other code, whatever
		// the cause, shows the score message with "知道了".
		if(errorCode.equals("300020")){
			msg = "您的友币不足，无法兑换！";
			nagButton = "去充值";
			cancelListener = new RechargeNowListener(this);
		}else{
			msg = "您的友分不足，快去做任务赚友分吧！";
			nagButton = "知道了";
			cancelListener = new NoOpEntityCallback(this);
		}
		new CustomAlertDialog(this, true, new NoOpDetailCallback(this),
				cancelListener, "兑换失败", null, msg, "取消", nagButton).show();
	}
	
	final void setExchangeResult(){
		// Result code 11 reaches only a caller that started this activity for a result.
		setResult(11);
	}

	final void showExchangeSuccess(String errorCode){
		String text = "";
		// With userInfo still null, the name part is empty and the message reads
		// "恭喜您获得点击查看礼包获取兑换码".
		if(userInfo != null) text = userInfo.getName();
		String msg = "恭喜您获得" + text +"点击查看礼包获取兑换码";
		// The errorCode argument is passed unchanged to OpenGiftDetailCallback.
		new CustomAlertDialog(this, true, new FinishEntityCallback(this),
				new OpenGiftDetailCallback(this,errorCode), "兑换成功", null, msg, "返回", "查看礼包").show();
	}
	
}
