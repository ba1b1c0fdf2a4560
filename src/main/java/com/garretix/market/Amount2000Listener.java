/*
 * Click handler that selects a fixed 2000 whatever the payType. It highlights btnAmountOther, so
 * that button serves as the 2000 choice, and resets the other five buttons to the normal color.
 */
package com.garretix.market;

import com.garretix.R;
import android.view.View;

/**
 * 充值金额 2000元点击事件
 */
class Amount2000Listener implements View.OnClickListener {
    final RechargePayActivity activity;

    Amount2000Listener(RechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            // Only the bare digits go into amount; the box gets the ￥ text, which makes
            // RechargeSubmitListener use amount unchanged.
            activity.amount = "2000";
            activity.amountInput.setText("￥2000元");
        activity.btnAmountOther.setTextColor(activity.getResources().getColor(R.color.market_recharge_on));
        activity.btnAmount100.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount50.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount30.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount20.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount10.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
    }
}
