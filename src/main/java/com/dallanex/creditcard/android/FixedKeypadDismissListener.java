/*
 * Clears the keypad's showing flag whenever its popup is dismissed, so isShowing stays accurate.
 */
package com.dallanex.creditcard.android;

import android.widget.PopupWindow;

class FixedKeypadDismissListener implements PopupWindow.OnDismissListener {
	final FixedKeypad keypad;

	FixedKeypadDismissListener(FixedKeypad keypad) {
		this.keypad = keypad;
	}

	@Override
	public void onDismiss() {
		keypad.showing = false;
	}
}
