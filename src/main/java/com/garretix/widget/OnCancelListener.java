/*
 * Callback that CustomAlertDialog's cancel button invokes just before the dialog dismisses itself.
 */
package com.garretix.widget;

public interface OnCancelListener {
	public void onCancel();
}
