/*
 * Closes RechargeLogActivity by calling finish() when the attached view is clicked.
 */
package com.garretix.market;

import android.view.View;

class RechargeLogCloseListener implements View.OnClickListener {
	final RechargeLogActivity activity;

	RechargeLogCloseListener(RechargeLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
