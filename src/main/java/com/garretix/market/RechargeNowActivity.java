/*
 * Shows an account screen with entry points to recharge, the recharge log and custom records. On
 * each resume, if both a uid and a token are stored, it shows the recharge button, puts the phone
 * number into the balance view and requests account info into RechargeNowHandler. Otherwise it
 * hides the button and dismisses the loading dialog itself.
 */
package com.garretix.market;

import com.garretix.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.statistics.agent.StatisticsAgent;

public class RechargeNowActivity extends Activity {
    private TextView balanceView;
    /**
     * This field is package-visible, unlike balanceView, so code outside the activity can fill in
     * the points.
     */
    TextView pointsView;
    private Button rechargeButton;
    Context context;
    LoadingDialog loadingDialog;
    /**
     * This handler receives the result of requestAccountInfo under the code 291.
     */
    private Handler handler = new RechargeNowHandler(this);
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903221);
        MobclickAgent.openActivityDurationTrack(false);
        context = this;
        TextView titleTextView = (TextView)findViewById(R.id.middle_title);
        titleTextView.setText("我的帐户");
        ImageView backButton = (ImageView) findViewById(R.id.left_menu_back);
        backButton.setOnClickListener(new RechargeNowCloseListener(this));
        this.balanceView = (TextView) findViewById(R.id.recharge_balance_value);
        this.pointsView = (TextView) findViewById(R.id.recharge_balance_points_value);
        this.rechargeButton = (Button) findViewById(R.id.recharge_now_button);
        rechargeButton.setOnClickListener(new OpenRechargeListener(this));
        RelativeLayout logLayout = (RelativeLayout)findViewById(R.id.recharge_log_entry);
        logLayout.setOnClickListener(new OpenRechargeLogListener(this));
        RelativeLayout customLayout = (RelativeLayout)findViewById(R.id.custom_push);
        customLayout.setOnClickListener(new OpenCustomRecordsListener(this));
        
        // This dialog is closed either by the not-logged-in branch in onResume or by whatever
        // handles the account-info response.
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "正在获取", false, true); 
        
    }
    
    

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值入口");
        MobclickAgent.onPause(this);
        StatisticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Only null is checked here, so empty stored values still count as logged in.
        if (UserPrefs.getUid(context) != null && UserPrefs.getToken(context) != null) {
            rechargeButton.setVisibility(View.VISIBLE);
            // balanceView is given the stored value from getTelNum.
            balanceView.setText(UserPrefs.getTelNum(context));
            String userId = UserPrefs.getUid(context);
            PayRequests.requestAccountInfo(context, handler, 291, userId);
        } else {
            rechargeButton.setVisibility(View.GONE);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        // super.onResume runs after the account request has been sent, not before it.
        super.onResume();
        MobclickAgent.onPageStart("充值入口");
        MobclickAgent.onResume(this);
        StatisticsAgent.onResume(this);
    }

}
