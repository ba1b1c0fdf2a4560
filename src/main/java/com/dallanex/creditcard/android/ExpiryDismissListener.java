/*
 * When the expiry dialog closes, writes the page's month and year back into the expiry field as
 * formatted text. The field then shows what DateSelectCallback last stored, or the initDate
 * defaults if nothing was picked.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

/**
 * 有效期弹出框隐藏监听器
 */
class ExpiryDismissListener implements DialogInterface.OnDismissListener {
	final FieldTouchListener touchListener;

	ExpiryDismissListener(FieldTouchListener touchListener) {
		this.touchListener = touchListener;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		touchListener.page.expiryInput.setText(CommonUtils.formatExpiryDate
			(touchListener.page.expiryYear, touchListener.page.expiryMonth));
	}
}
