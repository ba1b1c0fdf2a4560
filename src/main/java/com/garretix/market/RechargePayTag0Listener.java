/*
 * Clicking the attached view opens RechargePayActivity from RechargeActivity with the int extra
 * "tag" set to 0.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;

class RechargePayTag0Listener implements View.OnClickListener {
	final RechargeActivity activity;
	RechargePayTag0Listener(RechargeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent pay = new Intent(activity,RechargePayActivity.class);
		pay.putExtra("tag", 0);
		activity.startActivity(pay);

	}
}
