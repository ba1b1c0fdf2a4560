/*
 * Shows one physical gift's details. onCreate builds a list header that holds the title, code,
 * icon, status and a swipeable image banner. It then shows a loading dialog and requests the gift
 * by id, passing handler along with request code 257. bindData fills the header from a
 * GiftExchangeInfo, picks a status icon, and either starts a countdown or prints an expiry date.
 * setupIndicators must run before setupBanner, because it sets imageCount, which the banner's
 * start page uses. onResume restarts banner scrolling, and stops it again once a loaded gift has
 * fewer than two images.
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.market.AutoScrollViewPager;
import com.garretix.pojo.GiftExchangeInfo;
import com.garretix.request.GiftExchangeLoader;
import com.garretix.util.DateFormatter;
import com.garretix.util.DensityUtil;
import com.garretix.util.DialogUtils;
import com.garretix.util.SmsCountDownTimer;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyEntityGiftDetailActivity extends Activity  {
	private String giftId ;
	private TextView titleView ;
	private ImageView statusIcon ;
	TextView validityText ;
	TextView codeText ;
	private ImageView iconView;
	private Button  exchangeButton ;
	private RelativeLayout actionLayout;
	
	LoadingDialog loadingDialog; 
	/**
	 * Seconds. Depending on expires_in_type in bindData, it is either a span added to createTime
	 * or an absolute timestamp.
	 */
	int expiresIn ;
	int createTime ;
	private SmsCountDownTimer countDownTimer ;
	
	private Intent intent ;
	
	GiftExchangeInfo  giftInfo ;
	
	private ImageView  backButton ;
	Context context ;
	
	ListView listView;
	GiftDescriptionAdapter listAdapter ;
	
	private LinearLayout indicatorLayout ;
	AutoScrollViewPager bannerPager; 
	int imageCount; 
	private int bannerInterval = 3000; //滚动时间间隔
	int currentIndex = 0; //当前图片索引
	List<ImageView> dots = null; 
	
	/**
	 * Built at field init with this activity, so it exists before onCreate passes it to the
	 * loader.
	 */
	private Handler handler = new EntityGiftDetailHandler(this);

   	/**
   	 * Every numeric field here goes through Integer.parseInt, so a null or non-numeric server
   	 * value throws NumberFormatException before the header is fully filled.
   	 */
   	final void bindData(GiftExchangeInfo giftInfo)
   	{
		titleView.setText(giftInfo.getTitle());
		expiresIn = Integer.parseInt(giftInfo.getExpires_in());
		createTime = Integer.parseInt(giftInfo.getCreate_time());
      	codeText.setText(giftInfo.getCode()) ;

		ImageLoader.getInstance().displayImage(giftInfo.getIcon(),iconView,BaseApplication.options);
		
		// Expiry is judged against the server's clock, not the device clock; for deal_id only
		// whether it is above zero matters below.
		int serverTime = Integer.parseInt(giftInfo.getServer_time());
		int usedTime = Integer.parseInt(giftInfo.getDeal_id()) ;
		if("1".equals(giftInfo.getExpires_in_type())){ //过期的毫秒数
			// When expires_in_type is "1", expiry is createTime plus expiresIn, counted from
			// serverTime. For example, create 1000, expires 600 and server 1300 gives 300 s, which
			// is 300000 ms.
			countDownTimer = new SmsCountDownTimer(handler,(expiresIn+createTime-serverTime)*1000L,1000L);
			countDownTimer.start();
			//检测使用状态
			if("1".equals(giftInfo.getGoods_status())) {   //设置使用状态优先级高于过期时间
				// Only the first matching case sets an icon: goods_status "1" first, then expiry,
				// then a positive deal_id. If none match, the icon is left as laid out.
				statusIcon.setBackgroundResource(2130837738);
			}else if(expiresIn+createTime<serverTime) {
				statusIcon.setBackgroundResource(2130837737);
			}else if(usedTime>0) {
				statusIcon.setBackgroundResource(2130837729);
			}
		}else { //时间戳
			// Same priority as above, but here expiresIn is itself an absolute time in seconds, so
			// it is compared with serverTime directly.
			if("1".equals(giftInfo.getGoods_status())) {  //设置使用状态优先级高于过期时间
				statusIcon.setBackgroundResource(2130837738);
			}else if(expiresIn<serverTime) {
				statusIcon.setBackgroundResource(2130837737);
			}else if(usedTime>0) {
				statusIcon.setBackgroundResource(2130837729);
			}
			// Seconds times 1000 gives the milliseconds the formatter takes. Only this branch
			// shows a date; the other branch shows a countdown instead.
			validityText.setText("有效期至"+ DateFormatter.formatTime(new Long(expiresIn)*1000,"yyyy-MM-dd")) ;
		}
   	}
	
	/**
	 * Reads giftInfo and imageCount, so it must run after the gift is loaded and setupIndicators
	 * has counted the images. With imageCount still 0, the pager would start at item 0.
	 */
	final void setupBanner() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				DensityUtil.dpToPx(context, 130));
		bannerPager.setLayoutParams(params);
        bannerPager.setAdapter(new GiftImagePagerAdapter(this));
        // Starts far into the page range at a multiple of imageCount. For example, 3 images gives
        // item 1500, and 1500 % 3 = 0 matches currentIndex 0, which the first indicator dot uses.
        bannerPager.setCurrentItem( (imageCount *500));
        bannerPager.setInterval(bannerInterval) ;
        // With zero or one image there is nothing to rotate, so auto scroll is turned off.
        if(giftInfo.getImage().size()<2)
        	bannerPager.stopAutoScroll();
        bannerPager.setOnPageChangeListener(new GiftPageChangeListener(this));
        bannerPager.setSlideBorderMode(1);
        bannerPager.setOnTouchListener(new GiftImageTouchListener(this));
	}

	/**
	 * Adds one dot per image to indicatorLayout and to dots, highlighting the dot at currentIndex
	 * % imageCount. The modulo runs only inside the loop, so an empty image list adds nothing and
	 * never divides by zero. Each call appends again, so a second call doubles the dots.
	 */
	final void setupIndicators() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT); 
		// setMargins takes pixels, so the 8 and 15 gaps are not scaled by screen density.
		params.setMargins(8, 15, 8, 15);
		
		imageCount = giftInfo.getImage().size();

		for (int i = 0; i < imageCount; i++) {
			ImageView dot = new ImageView(context);
			if (i == currentIndex % imageCount) {
				dot.setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				dot.setBackgroundResource(R.drawable.feature_point);
			}
			dot.setLayoutParams(params);
			dots.add(dot);
			indicatorLayout.addView(dot);
		}
	}
	
    /**
     * context must already be set, because it is cast to Activity to get the inflater.
     */
    private void initViews() 
    {
    	TextView titleLabel = (TextView) findViewById(R.id.actionbar_title_name);
    	String title = intent.getStringExtra("titleName");
		// Calling equals on the literal first keeps a null extra from throwing, and both null and
		// empty fall back to the default title.
		if(!"".equals(title)&&title!=null)
    		titleLabel.setText(title);
		else   titleLabel.setText("礼包详情");
    	backButton = (ImageView)findViewById(R.id.actionbar_back) ;
    	
    	listView = (ListView) findViewById(R.id.list_goods_detail);
    	LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    	// The gift fields, banner and dots live in this inflated header, which becomes the list's
    	// first row. Only the back button, actionLayout and the list come from the activity
    	// layout.
    	View header = inflater.inflate(R.layout.head_entity_gift, null);
    	titleView = (TextView) header.findViewById(R.id.gift_name) ;
    	validityText = (TextView) header.findViewById(R.id.expires_time) ;
    	statusIcon = (ImageView) header.findViewById(R.id.entity_gift_detail_status) ;
    	codeText = (TextView) header.findViewById(R.id.entity_gift_detail_code) ;
    	iconView = (ImageView) header.findViewById(R.id.entity_icon) ;
    	exchangeButton = (Button) header.findViewById(R.id.detail_copy) ;
    	exchangeButton.setOnClickListener(new CodeCopyClickListener(this));
    	actionLayout = (RelativeLayout) findViewById(R.id.detail_latyou_code) ;

    	bannerPager = (AutoScrollViewPager) header.findViewById(R.id.poster_pager);
    	indicatorLayout = (LinearLayout) header.findViewById(R.id.points);
    	listView.addHeaderView(header) ;
    }

    private void bindBackClick() 
    {
    	backButton.setOnClickListener(new GiftDetailCloseListener(this));
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context and dots are set before initViews, which needs them. initViews also runs before
		// bindBackClick, which uses the backButton it finds.
		super.onCreate(savedInstanceState);
		MobclickAgent.openActivityDurationTrack(false);
		context = this ;
		setContentView(R.layout.my_entity_gift_detail);
		
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "加载中", false,
				true);
		intent = getIntent() ;
		giftId = intent.getStringExtra("id") ;

		dots = new LinkedList<ImageView>();
		
		initViews() ;
		loadGiftDetail() ;
		bindBackClick() ;
	}
 
	/**
	 * Sends uid and gift id as a GET with request code 257. The loader gets handler, so the
	 * outcome is not returned from this call.
	 */
	private void loadGiftDetail() {
		String uid = UserPrefs.getUid(this);
        GiftExchangeLoader  loader = new GiftExchangeLoader("Mall/getInfoByExchange",this);
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("uid",uid));
        parameters.add(new BasicNameValuePair("id",giftId));
        loader.onPrepared(handler,parameters,257,"get");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy(); //need
		// Clears the shared ImageLoader memory cache, which empties it for every screen.
		ImageLoader.getInstance().clearMemoryCache() ;
	}
	
	@Override
	public void onPause() {
		super.onPause();//need
		StatisticsAgent.onPause(this);
		MobclickAgent.onPageEnd("我的实物礼包详情");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume(); //need
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("我的实物礼包详情");
		MobclickAgent.onResume(this);
		//开始自动滚动
		bannerPager.startAutoScroll();
		if(giftInfo != null && giftInfo.getImage().size() < 2)
			bannerPager.stopAutoScroll();
	}
}
