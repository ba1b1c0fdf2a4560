/*
 * Callback in the recharge dialog's cancel slot; it starts RechargeNowActivity from the activity
 * held by its owning ExchangeHandler.
 */
package com.garretix.market;

import android.content.Intent;

import com.garretix.widget.OnCancelListener;

class GoRechargeListener implements OnCancelListener {
	final ExchangeHandler owner;
	
	
	GoRechargeListener(ExchangeHandler owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel() {
		Intent intent = new Intent(
				owner.activity,
				RechargeNowActivity.class);
		owner.activity.startActivity(intent);
	}
}
