/*
 * Any button click on the network-error alert calls LoadingView.onPayFailed, which ends the
 * payment with code "1002".
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

/**
 * 处理支付失败时按键的监听
 */
class PayFailClickListener implements DialogInterface.OnClickListener {
	PayFailClickListener(LoadingView panel) {
		owner = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onPayFailed(dialog);
	}

	private final LoadingView owner;
}
