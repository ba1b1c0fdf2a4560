/*
 * Closes RechargeActivity by calling finish() when the attached view is clicked.
 */
package com.garretix.market;

import android.view.View;

class RechargeCloseListener implements View.OnClickListener{
	final RechargeActivity activity;
	RechargeCloseListener(RechargeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
			activity.finish();
	}
}
