/*
 * On click, finishes the owning ResultLayout's activity with code "0000" and a success message.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class PaySuccessClickListener implements View.OnClickListener {
	PaySuccessClickListener(ResultLayout panel) {
		owner = panel;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finishWithResult("0000",
				" 支付成功");
	}

	private final ResultLayout owner;
}
