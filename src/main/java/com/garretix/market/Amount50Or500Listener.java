/*
 * Click handler for the 50/500 preset button. It stores the digits in activity.amount, shows the
 * ￥-marked text in the box, and highlights btnAmount50 while resetting the other five buttons.
 */
package com.garretix.market;

import com.garretix.R;
import android.view.View;

//充值金额 50元或500元点击事件
class Amount50Or500Listener implements View.OnClickListener{
    final RechargePayActivity activity;

    Amount50Or500Listener(RechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Worked example: with payType 3 a click gives amount "50" and box "￥50元"; with payType 2
        // it gives "500" and "￥500元".
        if(3== activity.payType){
            activity.amount = "50";
            activity.amountInput.setText("￥50元");
        }else{
            activity.amount = "500";
            activity.amountInput.setText("￥500元");
        }
        activity.btnAmount50.setTextColor(activity.getResources().getColor(R.color.market_recharge_on));
        activity.btnAmount30.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount20.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount10.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount100.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmountOther.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
    }
}
