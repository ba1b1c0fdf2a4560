/*
 * Only the Back key ends the payment as failed via LoadingView.onPayFailed, and returning false
 * leaves every key, Back included, unconsumed for the dialog's default handling.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 处理支付失败时按键的监听
 */
class PayFailKeyListener implements DialogInterface.OnKeyListener {
	PayFailKeyListener(LoadingView panel) {
		owner = panel;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.onPayFailed(dialog);
		}
		return false;
	}

	private final LoadingView owner;
}
