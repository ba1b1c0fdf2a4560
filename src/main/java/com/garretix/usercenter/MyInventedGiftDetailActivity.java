/*
 * Shows one game gift's details. onCreate sets the title and back button, reads the gift id from
 * the intent, and finds the detail views. It attaches listeners to the game row and the copy
 * button. It then shows a loading dialog and requests the gift, handing the response to handler, a
 * GiftDetailHandler bound to this activity, with request code 257.
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.GiftExchangeInfo;
import com.garretix.request.GiftExchangeLoader;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//展示游戏类礼包详情
public class MyInventedGiftDetailActivity extends Activity {
	private String giftId ;
	TextView titleView ;
	TextView statusText ;
	TextView validityText ;
	TextView codeText ;
	private ImageView iconView;
	TextView timeText ;
	private RelativeLayout exchangeLayout ;
	
	LoadingDialog loadingDialog; 
	
	GiftExchangeInfo  giftInfo ;
	
	/**
	 * Created with this activity at field init, before onCreate uses it in requestGiftInfo.
	 */
	private Handler handler = new GiftDetailHandler(this);

   	/**
   	 * Builds uid and id parameters and starts a GET to afterUrl, so giftId must be read from the
   	 * intent first. requestCode travels to the loader together with handler.
   	 */
   	private void requestGiftInfo(String afterUrl,int requestCode)
   	{
		String uid = UserPrefs.getUid(this);
        GiftExchangeLoader  loader = new GiftExchangeLoader(afterUrl,this);
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("uid",uid));
        parameters.add(new BasicNameValuePair("id",giftId));
        loader.onPrepared(handler,parameters,requestCode,"get");
   	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.openActivityDurationTrack(false);
		setContentView(R.layout.my_invented_gift_detail);
		TextView titleLabel = (TextView) findViewById(R.id.actionbar_title_name);
    	titleLabel.setText("游戏礼包");
    	ImageView  backButton = (ImageView)findViewById(R.id.actionbar_back) ;
    	backButton.setOnClickListener(new InventedGiftCloseListener(this));
    	
		Intent intent = getIntent() ;
		giftId = intent.getStringExtra("id") ;

		// The views are found before the request is sent, so they already exist when the response
		// is applied.
		iconView = (ImageView) findViewById(R.id.my_gifts_img);
    	titleView = (TextView) findViewById(R.id.gift_name) ;
    	validityText = (TextView) findViewById(R.id.expires_time) ;
    	timeText = (TextView) findViewById(R.id.entity_gift_detail_content) ;
    	codeText = (TextView) findViewById(R.id.entity_gift_detail_code) ;
    	statusText = (TextView) findViewById(R.id.entity_gift_detail_status) ;
    	exchangeLayout = (RelativeLayout) findViewById(R.id.entity_layout_second) ;
    	exchangeLayout.setOnClickListener(new GiftDetailGameListener(this));
    	Button  exchangeCopy = (Button) findViewById(R.id.detail_copy) ;
    	exchangeCopy.setOnClickListener(new GiftDetailCopyListener(this));

		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "加载中", false,
				true);
		requestGiftInfo("Mall/getInfoByExchange",257) ;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy(); //need
		// Clears the shared ImageLoader memory cache for the whole app.
		ImageLoader.getInstance().clearMemoryCache() ;
	}
	
	@Override
	public void onPause() {
		super.onPause();//need
		StatisticsAgent.onPause(this);
		MobclickAgent.onPageEnd("我的虚拟礼包详情");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Analytics resume is recorded before super.onResume, the reverse of onPause.
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("我的虚拟礼包详情");
		MobclickAgent.onResume(this);
		super.onResume(); //need
	}
}
