/*
 * Clicking the attached view starts RechargeActivity from RechargeNowActivity, with no extras and
 * without finishing the current screen.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;

class OpenRechargeListener implements View.OnClickListener {
	final RechargeNowActivity activity;

	OpenRechargeListener(RechargeNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		activity.startActivity(intent);
	}

}
