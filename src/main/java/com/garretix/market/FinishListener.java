/*
 * Closes the recharge screen by calling finish on the RechargePayActivity given at construction.
 */
package com.garretix.market;

import android.view.View;

/**
 * 点击后关闭充值界面
 */
class FinishListener implements View.OnClickListener {
    final RechargePayActivity activity;

    FinishListener(RechargePayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
