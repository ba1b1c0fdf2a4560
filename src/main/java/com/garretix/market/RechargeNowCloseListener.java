/*
 * Closes RechargeNowActivity by calling finish() when the attached view is clicked.
 */
package com.garretix.market;

import android.view.View;

class RechargeNowCloseListener implements View.OnClickListener{
	final RechargeNowActivity activity;
	RechargeNowCloseListener(RechargeNowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
