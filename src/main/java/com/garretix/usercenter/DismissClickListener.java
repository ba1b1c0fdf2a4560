/*
 * Closes the about screen's QR popup when the attached view is clicked, and leaves the activity
 * open.
 */
package com.garretix.usercenter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final AboutActivity activity;

	DismissClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.qrPopup.dismiss();
	}

}
