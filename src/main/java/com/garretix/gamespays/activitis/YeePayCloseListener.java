/*
 * Back button listener that sets result code 12 on the payment activity and then finishes it.
 */
package com.garretix.gamespays.activitis;

import android.view.View;

class YeePayCloseListener implements View.OnClickListener {

	final YeePayActivity activity;

	YeePayCloseListener(YeePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelPayment();
		activity.finish();
	}

}
