/*
 * Click handler for CustomAlertDialog's confirm button: it calls the dialog's confirm callback
 * when one is set and then always dismisses the dialog.
 */
package com.garretix.widget;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
	final CustomAlertDialog dialog;

	DialogConfirmClickListener(CustomAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(this.dialog.confirmListener!=null)
			this.dialog.confirmListener.onConfirm();
		this.dialog.dismiss();
	}
}
