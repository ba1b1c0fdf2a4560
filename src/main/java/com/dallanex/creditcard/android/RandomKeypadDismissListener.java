/*
 * Clears the keypad's showing flag on any dismissal, including ones that bypass the finish key.
 */
package com.dallanex.creditcard.android;

import android.widget.PopupWindow;

class RandomKeypadDismissListener implements PopupWindow.OnDismissListener {
	final RandomKeypad keypad;

	RandomKeypadDismissListener(RandomKeypad keypad) {
		this.keypad = keypad;
	}

	@Override
	public void onDismiss() {
		keypad.showing = false;
	}
}
