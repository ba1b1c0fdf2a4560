/*
 * On click, finishes the owning ResultLayout's activity with code "1002" and a failure message.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class ReturnAppClickListener implements View.OnClickListener {
	ReturnAppClickListener(ResultLayout panel) {
		owner = panel;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finishWithResult("1002",
				"支付失败");
	}

	private final ResultLayout owner;
}
