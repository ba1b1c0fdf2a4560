/*
 * Shows details for one bound card and lets the user unbind it. onCreate reads cardId and image
 * from the starting intent, shows the image through ImageLoader, and calls loadCardInfo for
 * UserCard/getCardInfo with code 290. confirmUnbind shows a two-button dialog, and unbindCard
 * posts the card id and uid to UserCard/unbind. Both requests run only when PayRequests.isLoggedIn
 * is true. Each one first replaces any progress dialog on screen, and each sends its result to
 * MyCardsInfoHandler.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.request.CardInfoTask;
import com.garretix.request.CardUnbindTask;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyCardsInfoActivity extends Activity {
	Context context;
	private RelativeLayout backLayout;
	private Button unbindButton;
	LoadingDialog loadingDialog;
	/**
	 * Both are set once in onCreate from the intent extras cardId and image. A missing extra
	 * leaves the field null, and cardId is sent unchanged as the id parameter.
	 */
	private String cardId, cardImage;
	private ImageView cardImageView;
	TextView cardNoText, cardTypeText, balanceText, pointsText, expireText;
	private TextView titleText;
	private Handler handler = new MyCardsInfoHandler(this);
	/**
	 * Cancel goes to EmptyCallback and confirm goes to ReloadCallback. The message asks the user
	 * to confirm unbinding.
	 */
	final void  confirmUnbind(){
		CustomAlertDialog dialog = new CustomAlertDialog(this, 
				true, 
				new EmptyCallback(this),
				new ReloadCallback(this), 
				"温馨提示", 
				null, 
				"您确定要取消绑定吗？", 
				"取消", 
				"确定");
		dialog.show();
	}
	final void unbindCard(){

		// When the user is not logged in, nothing happens: no dialog is shown and no request is
		// sent.
		if(PayRequests.isLoggedIn(context)){
			// Dismissing the previous dialog first keeps only one progress dialog on screen if
			// requests overlap.
			DialogUtils.dismissDialog(loadingDialog);
			loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(
					MyCardsInfoActivity.this, 
					null, 
					"正在解除", 
					false, 
					true);
			String uid = UserPrefs.getUid(context);
			CardUnbindTask unbindRequest = new CardUnbindTask("UserCard/unbind", 289);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id" , cardId));
			params.add(new BasicNameValuePair("uid" , uid));
			unbindRequest.onPrepared(handler, params, 0, "post");
		}
	}

	/**
	 * url and what are handed to CardInfoTask, so one method can fetch from different endpoints.
	 * It always sends the card id with remote=1.
	 */
	public void loadCardInfo(String url, int what){
		if(PayRequests.isLoggedIn(context)){
			DialogUtils.dismissDialog(loadingDialog);
			loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(
					MyCardsInfoActivity.this, 
					null, 
					"正在获取", 
					false, 
					true);
			CardInfoTask infoRequest = new CardInfoTask(url, what);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id" , cardId));
			params.add(new BasicNameValuePair("remote", "1"));
			infoRequest.onPrepared(handler, params, 0, "get");
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_cards_info);
		context = this;
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		cardNoText = (TextView)findViewById(R.id.card_no);
		cardTypeText = (TextView)findViewById(R.id.card_type);
		titleText = (TextView)findViewById(R.id.special_header_title);
		titleText.setText("会员卡信息");
		balanceText = (TextView)findViewById(R.id.card_balance);
		pointsText = (TextView)findViewById(R.id.card_points);
		expireText = (TextView)findViewById(R.id.card_expire);
		cardImageView = (ImageView)findViewById(R.id.card_info_image);
		unbindButton = (Button)findViewById(R.id.close_card);
		unbindButton.setOnClickListener(new RefreshClickListener(this));
		backLayout = (RelativeLayout)findViewById(R.id.card_info_layout);
		backLayout.setOnClickListener(new CloseClickListener(this));
		Intent intent = getIntent();
		cardId = intent.getStringExtra("cardId");
		cardImage = intent.getStringExtra("image");
		// Details are fetched only here in onCreate, so they load once per activity instance and
		// not on each resume.
		loadCardInfo("UserCard/getCardInfo", 290);
		ImageLoader.getInstance().displayImage(cardImage, cardImageView, BaseApplication.cardDefaultImg);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Clears the shared ImageLoader memory cache when the screen is destroyed, which releases
		// the card image and other cached bitmaps.
		imageLoader.clearMemoryCache();
	}
	@Override
	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("会员卡详情");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("会员卡详情");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}
