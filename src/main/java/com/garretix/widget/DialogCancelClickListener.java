/*
 * Click handler for CustomAlertDialog's cancel button: it calls the dialog's cancel callback when
 * one is set and then always dismisses the dialog.
 */
package com.garretix.widget;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final CustomAlertDialog dialog;

	DialogCancelClickListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(this.dialog.cancelListener!=null)
			this.dialog.cancelListener.onCancel();
		this.dialog.dismiss();
	}
}
