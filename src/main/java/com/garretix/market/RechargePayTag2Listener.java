/*
 * Clicking the attached view opens RechargePayActivity from RechargeActivity with the int extra
 * "tag" set to 2.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;

class RechargePayTag2Listener implements View.OnClickListener {
	final RechargeActivity activity;
	RechargePayTag2Listener(RechargeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		
		Intent pay = new Intent(activity,RechargePayActivity.class);
		pay.putExtra("tag", 2);
		activity.startActivity(pay);
	}
}
