/*
 * Favourites list screen that hands loading and display to a MyCollectController built in
 * onCreate. Each onResume makes sure the controller's download service exists, binds the list and
 * empty icon, and asks the controller to refresh. onDestroy clears the image loader's memory
 * cache, releases the service and then drops the controller.
 */
package com.garretix.user.activities;

import com.garretix.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 收藏列表界面
 */
public class MyCollectActivity extends Activity {
	private MyCollectController collectAdapter;
    private PullToRefreshListView listView;
    private ImageView emptyIcon;
    private ImageView backIcon;
    private Context context;

    /**
     * initDownloads runs only when getDownloadService returns null, so repeated resumes reuse one
     * service. bindViews runs every time.
     */
    private void refreshList() {
        if (collectAdapter.getDownloadService() == null) {
        	collectAdapter.initDownloads();
        }
        collectAdapter.bindViews(listView,emptyIcon);
    }

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.collect_list);
		emptyIcon = (ImageView) findViewById(R.id.empty_icon);
		backIcon = (ImageView) findViewById(R.id.back_icon);
		backIcon.setOnClickListener(new BackClickListener(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);
		this.context = this;
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		initViews();
		
		// Created after initViews, so the views that refreshList later binds are already set.
		// onResume depends on this field being non-null.
		collectAdapter = new MyCollectController(this);
	}

	@Override
    protected void onDestroy() {
        // ImageLoader.getInstance() returns the shared singleton, so this empties the memory cache
        // for every screen that uses it.
        ImageLoader.getInstance().clearMemoryCache();
        // The release is skipped when collectAdapter is null.
        if(collectAdapter != null){
        	collectAdapter.releaseDownloadService();
        }
        collectAdapter = null;
        
        super.onDestroy();
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	com.statistics.agent.StatisticsAgent.onPause(this);
    	
    	//友盟统计
    	com.umeng.analytics.MobclickAgent.onPageEnd("我的收藏页面");
    	com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshList();
        collectAdapter.refreshList();
       
       com.statistics.agent.StatisticsAgent.onResume(this);
        //友盟统计
       com.umeng.analytics.MobclickAgent.onPageStart("我的收藏页面");
       com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
