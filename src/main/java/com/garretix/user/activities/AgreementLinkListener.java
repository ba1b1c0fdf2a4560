/*
 * Click listener that opens a dialog with the agreement text from resources and a single confirm
 * button.
 */
package com.garretix.user.activities;

import android.view.View;

import com.garretix.R;

import com.garretix.widget.CustomAlertDialog;

/**
 * Shows the registration terms when the agreement link is tapped.
 */
class AgreementLinkListener implements View.OnClickListener {
	final RegisterActivity activity;

	AgreementLinkListener(RegisterActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View v) {
		// A new dialog is built on every tap; the title and button text are fixed, and the body is
		// R.string.register_agreement.
		CustomAlertDialog dialog = new CustomAlertDialog(activity, true, null, null, "用户协议", null,
				activity.getString(R.string.register_agreement), null, "确定");
		dialog.show();
	}
}
