/*
 * Hosts the my-gifts screen: the offline gift fragment and the game gift fragment sit in a
 * ViewPager in that order, and two tab labels switch between them. initViews must run before
 * initPages, because it finds viewPager. The tab listeners carry index 0 or 1, which must match
 * the order the fragments are added.
 */
package com.garretix.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import com.garretix.R;

/*
 * 我的礼包Fragment管理activity
 */
public class MyGiftsFragmentActivity extends FragmentActivity {
	ViewPager viewPager ;
	TextView offlineTab ;
	TextView gameTab ;
	//tab下标
	ImageView offlineIndicator ;
	ImageView gameIndicator ;
	int highlightColor ;
	
	private List<Fragment> fragments; //fragment集合
	private List<String> titles; //fragment标题集合
	
	/**
	 * Created in initPages only while still null, and reused after that.
	 */
	private MyGiftsFragment offlineFragment = null ;
	private GameGiftsFragment gameFragment = null ;
	private MyGiftsPagerAdapter pagerAdapter ;
	
	private void initViews()
    {
		
    	offlineTab = (TextView) findViewById(R.id.my_gift_entity_text);
    	gameTab = (TextView) findViewById(R.id.my_gift_invented_text);
    	offlineTab.setOnClickListener(new TabClickListener(this,0));
    	gameTab.setOnClickListener(new TabClickListener(this,1));
    	
    	offlineIndicator = (ImageView) findViewById(R.id.my_gift_lineleft);
    	gameIndicator = (ImageView) findViewById(R.id.my_gift_lineright);
    	
    	// Resolved once here from resources.
    	highlightColor = getResources().getColor(R.color.title_blue);
    	viewPager = (ViewPager) findViewById(R.id.my_gift_viewpager);
    	
    	TextView titleLabel = (TextView) findViewById(R.id.actionbar_title_name);
    	titleLabel.setText("我的礼包");
    	ImageView  backButton = (ImageView)findViewById(R.id.actionbar_back) ;
    	backButton.setOnClickListener(new MyGiftsCloseListener(this));
    }
    
    private void initPages() 
    {  
        // Both lists are rebuilt on each call, while the fragments are created only when still
        // null. The titles line up with the fragments by position.
        fragments = new ArrayList<Fragment>();  
        titles = new ArrayList<String>();  
        if(offlineFragment==null)
        	offlineFragment = MyGiftsFragment.newInstance() ;
        if(gameFragment==null)
        	gameFragment = GameGiftsFragment.newInstance() ;
        fragments.add(offlineFragment);  
        fragments.add(gameFragment);  
        titles.add("线下礼包");
        titles.add("游戏礼包");  
        pagerAdapter = new MyGiftsPagerAdapter(this, getSupportFragmentManager(), fragments, titles);  
        viewPager.setAdapter(pagerAdapter);  
        // Swipes are reported through a TabPageChangeListener built with this activity.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this)); 
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.openActivityDurationTrack(false);
		setContentView(R.layout.my_gifts_layout);
		initViews();
		initPages() ;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy(); //need
		// Drops the list references after super.onDestroy.
		fragments = null ;
		titles = null ;
	}
	
	@Override
	public void onPause() {
		super.onPause();//need
		StatisticsAgent.onPause(this);
		MobclickAgent.onPageEnd("我的礼包列表");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Analytics resume runs before super.onResume here, the reverse of onPause's order.
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("我的礼包列表");
		MobclickAgent.onResume(this);
		super.onResume(); //need
	}
	
}
