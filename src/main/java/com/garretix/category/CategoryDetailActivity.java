/*
 * Shows the game list for one category. onCreate inflates the layout and finds the header and list
 * views, then builds a CategoryController around the header image. initData then reads the
 * CategoryGame from the launching Intent and hands the list and no-network image to the
 * controller. onResume asks the controller to refresh the list every time the screen comes back,
 * and onDestroy clears the image memory cache and unregisters the controller's download listener.
 * Analytics page and session events are paired across onResume and onPause.
 */
package com.garretix.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.CategoryGame;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CategoryDetailActivity extends Activity {

    private Context context;
    private ImageView backButton; // 返回按钮
    private TextView titleView; // 标题
    private ImageView headerImage;
    private CategoryController category; // 分类管理者
    private ImageView coverImage;
    private PullToRefreshListView listView; // 列表控件
    /**
     * Set from the Intent in initData and returned by getCategory; stays null until onCreate has
     * run initData.
     */
    private CategoryGame category2; // 此界面展示的分类对象

    public CategoryGame getCategory() {
        return category2;
    }

    private void initData() {
        final Intent intent = getIntent();
        // The launching Intent must carry a CategoryGame under the key "CategoryGame", because the
        // cast and the getTitle call on the next line use it directly.
        category2 = (CategoryGame) intent
            .getSerializableExtra("CategoryGame");
        titleView.setText(category2.getTitle());
        // The download service is set up on first use; initView then binds the list, with
        // coverImage as the no-network view.
        if (category.getDownloadService() == null) {
            category.setupDownloadService();
        }
        category.initView(listView, coverImage);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.header_back_btn);
        headerImage = (ImageView) findViewById(R.id.header_share_image);
        titleView = (TextView) findViewById(R.id.header_title_text);
        coverImage = (ImageView) findViewById(R.id.category_NoNetImg);
        listView = (PullToRefreshListView) findViewById(R.id.categoryDetail_listview);
        // 监听控件
        backButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.header_category_detail);
        context = this;
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        initViews();
        // Built after initViews so headerImage is already found, and before initData, which calls
        // into the controller.
        category = new CategoryController(this, headerImage);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.statistics.agent.StatisticsAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("分类详情页");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the list is
        // reloaded whenever the user returns here.
        category.refreshList();
        com.statistics.agent.StatisticsAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("分类详情页");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Frees the shared ImageLoader's in-memory bitmaps when this screen is destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        com.statistics.agent.StatisticsAgent.onPause(category.getContext(),"友游大玩家");
        if (category != null)
            category.unregisterDownloadListener();
        category = null;
        super.onDestroy();
    }

}
