/*
 * Click handler for the 20/50 preset button. It stores the digits in the shared amount, shows the
 * ￥-marked text in the box, and highlights btnAmount20 while resetting the other five buttons.
 */
package com.garretix.market;

import com.garretix.R;
import android.view.View;

/**
 * 充值金额 20元或50元点击事件
 */
class Amount20Or50Listener implements View.OnClickListener {
    final RechargePayActivity activity;

    Amount20Or50Listener(RechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Worked example: with payType 3 a click gives amount "20" and box "￥20元"; with payType 0
        // it gives "50" and "￥50元".
        if(3== activity.payType){
            activity.amount = "20";
            activity.amountInput.setText("￥20元");
        }else{
            activity.amount = "50";
            activity.amountInput.setText("￥50元");
        }
        activity.btnAmount20.setTextColor(activity.getResources().getColor(R.color.market_recharge_on));
        activity.btnAmount10.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount30.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount50.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount100.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmountOther.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
    }
}
