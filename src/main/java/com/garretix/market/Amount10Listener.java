/*
 * Click handler for the 10 preset button. It sets the shared amount to "10" for every payType,
 * shows "￥10元" in the box, and highlights btnAmount10 while resetting the other five amount
 * buttons.
 */
package com.garretix.market;

import com.garretix.R;
import android.annotation.SuppressLint;
import android.view.View;

/**
 * 充值金额 10元点击事件
 */
class Amount10Listener implements View.OnClickListener {
    final RechargePayActivity activity;

    Amount10Listener(RechargePayActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        activity.amount = "10";
        // The ￥ sign in the box text is what RechargeSubmitListener checks to keep this preset
        // amount instead of parsing the box as typed input.
        activity.amountInput.setText("￥10元");
        activity.btnAmount10.setTextColor(activity.getResources().getColor(R.color.market_recharge_on));
        activity.btnAmount20.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount30.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount50.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmount100.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
        activity.btnAmountOther.setTextColor(activity.getResources().getColor(R.color.market_recharge_normal));
    }
}
