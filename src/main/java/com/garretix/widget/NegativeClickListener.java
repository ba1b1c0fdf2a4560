/*
 * Forwards negative-button clicks on a builder-made dialog to the builder's negativeListener with
 * code -2; the dialog is not dismissed here.
 */
package com.garretix.widget;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final CustomDialogBuilder builder;

	private final CustomDialog dialog;

	NegativeClickListener(CustomDialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.builder.negativeListener.onClick(this.dialog, -2);
	}
}
