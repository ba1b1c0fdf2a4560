/*
 * Clicking the attached view starts RechargeLogActivity from RechargeNowActivity, with no extras
 * and without finishing the current screen.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;

class OpenRechargeLogListener implements View.OnClickListener {
	final RechargeNowActivity activity;

	OpenRechargeLogListener(RechargeNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RechargeLogActivity.class);
		activity.startActivity(intent);
	}

}
