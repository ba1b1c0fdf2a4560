/*
 * Callback that CustomAlertDialog's confirm button invokes just before the dialog dismisses
 * itself.
 */
package com.garretix.widget;

public interface OnConfirmListener {
	public void onConfirm();
}
