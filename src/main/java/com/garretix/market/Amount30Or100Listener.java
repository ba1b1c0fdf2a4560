/*
 * Click handler for the 30/100 preset button. It stores the digits in activity.amount, shows the
 * ￥-marked text in the box, and highlights btnAmount30 while resetting the other five buttons.
 */
package com.garretix.market;

import com.garretix.R;
import android.view.View;

/**
 * 充值金额 30元或100元点击事件
 */
class Amount30Or100Listener implements View.OnClickListener{
    final RechargePayActivity activity;

    Amount30Or100Listener(RechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Worked example: with payType 3 a click gives amount "30" and box "￥30元"; with payType 1
        // it gives "100" and "￥100元".
        if(3== activity.payType){
            activity.amount = "30";
            activity.amountInput.setText("￥30元");
        }else{
            activity.amount = "100";
            activity.amountInput.setText("￥100元");
        }
        activity.btnAmount30.setTextColor(activity.getResources().getColor(R.color.market_recharge_on));
        activity.btnAmount20.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount10.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount50.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount100.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmountOther.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
    }
}
