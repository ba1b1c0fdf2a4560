/*
 * Shows the score record screen. Three pages inflated from one list layout are set up by
 * ScoreTabController as the all, earned and spent tabs. The controller's adapter then feeds a
 * ViewPager that a TabPageIndicator follows.
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.widget.TabPagerAdapter;
import com.garretix.widget.viewpagerindicator.TabPageIndicator;

import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;

public class MyScoreActivity extends Activity{
	private ViewPager viewPager ;
	private View pageView1 ;
	private View pageView2 ;
	private View pageView3 ;
	private Context context ;
	private TabPageIndicator tabIndicator ;
	private LayoutInflater inflater ;
	private ScoreTabController scoreHelper;
	private TabPagerAdapter scoreAdapter ;

   	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_score_layout);
        context = this ;
        MobclickAgent.openActivityDurationTrack(false);
        // The controller is obtained first, because all three page setups and the adapter come
        // from it.
        scoreHelper = ScoreTabController.getInstance(context) ;
        inflater = getLayoutInflater() ;
        viewPager = (ViewPager) findViewById(R.id.my_score_viewpage);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator) ;
        // Alpha 100 on the 0 to 255 scale leaves the indicator background about 39 percent opaque.
        tabIndicator.getBackground().setAlpha(100);  
        
        TextView titleLabel = (TextView) findViewById(R.id.actionbar_title_name);
    	titleLabel.setText("友分记录");
    	ImageView  backButton = (ImageView)findViewById(R.id.actionbar_back) ;
    	backButton.setOnClickListener(new ScoreCloseListener(this));
        
        // Each page gets its own inflated copy of the same layout, because one View cannot sit in
        // two pages.
        pageView1 = inflater.inflate(R.layout.my_score_listview, null);
        pageView2 = inflater.inflate(R.layout.my_score_listview, null);
        pageView3 = inflater.inflate(R.layout.my_score_listview, null);
        scoreHelper.setupAllTab(pageView1) ;
        scoreHelper.setupEarnedTab(pageView2);
        scoreHelper.setupSpentTab(pageView3) ;
        // The adapter is fetched only after all three tabs are set up.
        scoreAdapter = scoreHelper.getPagerAdapter();
        viewPager.setAdapter(scoreAdapter);
        viewPager.setSoundEffectsEnabled(false);
        // Attached after setAdapter, so the indicator can read the pages from the pager.
        tabIndicator.setViewPager(viewPager);
    }

	@Override
	public void onPause() {
		super.onPause();//need
		StatisticsAgent.onPause(this);
		MobclickAgent.onPageEnd("我的友分记录");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		StatisticsAgent.onResume(this);
		MobclickAgent.onPageStart("我的友分记录");
		MobclickAgent.onResume(this);
		super.onResume(); //need
	}
}
