/*
 * A recharge-method picker that wires three option rows and a back button to listener objects,
 * which carry the behaviour.
 */
package com.garretix.market;

import com.garretix.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.statistics.agent.StatisticsAgent;

public class RechargeActivity extends Activity {
    private RelativeLayout option1Layout;
    private RelativeLayout option2Layout;
    private RelativeLayout option3Layout;
    /**
     * Each option row gets its own listener instance, and each instance is built with this
     * activity.
     */
    private View.OnClickListener option1Listener = new RechargePayTag0Listener(this);
    private View.OnClickListener option2Listener = new RechargePayTag1Listener(this);
    private View.OnClickListener option3Listener = new RechargePayTag2Listener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is given as a raw resource id rather than through R.layout.
        setContentView(2130903222);
        MobclickAgent.openActivityDurationTrack(false);
        ImageView backButton = (ImageView)findViewById(R.id.left_menu_back);
        TextView  titleTextView = (TextView)findViewById(R.id.middle_title);
        titleTextView.setText("充值");
        backButton.setOnClickListener(new RechargeCloseListener(this));
        option1Layout = (RelativeLayout) findViewById(R.id.recharge_option1);
        // Alpha 100 on the 0–255 scale makes each row's background about 39% opaque.
        option1Layout.getBackground().setAlpha(100);
        option1Layout.setOnClickListener(option1Listener);
        option2Layout = (RelativeLayout) findViewById(R.id.recharge_option2);
        option2Layout.getBackground().setAlpha(100);
        option2Layout.setOnClickListener(option2Listener);
        option3Layout = (RelativeLayout) findViewById(R.id.recharge_option3);
        option3Layout.getBackground().setAlpha(100);
        option3Layout.setOnClickListener(option3Listener);
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The page name here matches the one in onResume, so the start and end calls pair up.
        MobclickAgent.onPageEnd("充值方式选择页面");
        MobclickAgent.onPause(this);
        StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("充值方式选择页面");
        MobclickAgent.onResume(this);
        StatisticsAgent.onResume(this);
    }
}
