/*
 * Finishes the RechargePayActivity passed in at construction when the attached view is clicked.
 */
package com.garretix.market;

import android.view.View;

/**
 * 点击后关闭充值界面
 */
class FinishOnClickListener implements View.OnClickListener {
	final RechargePayActivity activity;

		FinishOnClickListener(RechargePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();	
	}

}
