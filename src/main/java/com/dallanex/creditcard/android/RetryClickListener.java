package com.dallanex.creditcard.android;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	RetryClickListener(ResultLayout panel) {
		owner = panel;
	}

	@Override
	public void onClick(View v) {
		// Uses the static DallanexActivity.current, not owner, so it depends on that field being set.
		DallanexActivity.current.retryPayment();
	}

	private final ResultLayout owner;
}
