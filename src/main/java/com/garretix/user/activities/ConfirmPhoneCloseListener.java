/*
 * Click listener that finishes the ConfirmPhoneActivity it was built with, closing that screen.
 */
package com.garretix.user.activities;

import android.view.View;

class ConfirmPhoneCloseListener implements View.OnClickListener {
	final ConfirmPhoneActivity activity;
	
	ConfirmPhoneCloseListener(ConfirmPhoneActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();	
	}
}
