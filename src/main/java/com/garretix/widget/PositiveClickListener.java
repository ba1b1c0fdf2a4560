/*
 * Forwards positive-button clicks on a builder-made dialog to the builder's positiveListener with
 * code -1; the dialog is not dismissed here.
 */
package com.garretix.widget;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final CustomDialogBuilder builder;

	private final CustomDialog dialog;

	PositiveClickListener(CustomDialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.builder.positiveListener.onClick(this.dialog, -1);
	}
}
