/*
 * Treats any key event on the initialization-failure alert as a payment failure via LoadingView,
 * not only Back, and returns true so the dialog gets no default key handling.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;
import android.view.KeyEvent;

class InitFailKeyListener implements DialogInterface.OnKeyListener {
	InitFailKeyListener(LoadingView panel) {
		owner = panel;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		owner.onPayFailed(dialog);
		return true;
	}

	private final LoadingView owner;
}
