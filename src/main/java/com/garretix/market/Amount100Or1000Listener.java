/*
 * Click handler for the 100/1000 preset recharge button. It writes the amount digits into the
 * shared RechargePayActivity, puts the ￥-marked text in the amount box, and highlights
 * btnAmount100 while the other five amount buttons go back to the normal color. The value depends
 * on payType, so payType must be set before the click.
 */
package com.garretix.market;

import com.garretix.R;
import android.view.View;

/**
 * 充值金额 100元或1000元点击事件
 */
class Amount100Or1000Listener implements View.OnClickListener {
    final RechargePayActivity activity;

    Amount100Or1000Listener(RechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // payType 3 maps this button to 100, any other type to 1000.
        if(3== activity.payType){
            activity.amount = "100";
            activity.amountInput.setText("￥100元");
        }else{
            activity.amount = "1000";
            activity.amountInput.setText("￥1000元");
        }
        activity.btnAmount100.setTextColor(activity.getResources().getColor(R.color.market_recharge_on));
        activity.btnAmount50.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount30.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount20.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount10.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmountOther.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
    }
}
