/*
 * Shows the current user's recharge records. onCreate sets up the list with pull-to-refresh
 * disabled and shows a loading dialog. Each onResume reads the uid again and asks the shared
 * RechargeLogManager to load the records, which are delivered to RechargeLogHandler along with the
 * code 291.
 */
package com.garretix.market;

import com.garretix.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.statistics.agent.StatisticsAgent;

public class RechargeLogActivity extends Activity {
    PullToRefreshListView listView;
    RechargeLogManager logLoader;
    RechargeRecordAdapter listAdapter;
    LoadingDialog loadingDialog;
    /**
     * This handler receives the recharge log results that logLoader requests on each resume.
     */
    Handler handler = new RechargeLogHandler(this);
    /**
     * This is refreshed from preferences on every resume before the request is sent.
     */
    String userId;
    Context context;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903223);
        context = this;
        MobclickAgent.openActivityDurationTrack(false);
        ImageView backButton = (ImageView) findViewById(R.id.left_menu_back);
        TextView titleTextView = (TextView) findViewById(R.id.middle_title);
        titleTextView.setText("充值记录");
        backButton.setOnClickListener(new RechargeLogCloseListener(this));
        // The manager comes from getInstance and is reused for every resume's request.
        logLoader = RechargeLogManager.getInstance(context);
        listView = (PullToRefreshListView) findViewById(R.id.recharge_list_view);
        // DISABLED turns off the pull gestures, even though a refresh listener is still attached
        // below.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new RechargeLogRefreshListener(this));
        // The dialog is shown once here, while the request is sent on every resume, so dismissing
        // it is left to the code that handles the response.
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "正在获取", false, true); 
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值记录");
        MobclickAgent.onPause(this);
        StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // The uid is read again on each resume, so a change made on another screen is picked up
        // when the user returns.
        userId = UserPrefs.getUid(context);
        logLoader.requestRechargeLog(userId, handler, 291);
        super.onResume();
        MobclickAgent.onPageStart("充值记录");
        MobclickAgent.onResume(this);
        StatisticsAgent.onResume(this);
    }

}
