/*
 * On a tap it stops when validation fails, leaving the button usable; otherwise it disables the
 * button before showing progress and sending, so repeated taps cannot send the request twice.
 */
package com.dallanex.creditcard.android;

import android.view.View;

/**
 * "确认支付" on the card form: validates and fills the request, then sends it once; the reply
 * (category 4) turns the button back on.
 */
class ConfirmClickListener implements View.OnClickListener {
	final CardInputView inputView;

	ConfirmClickListener(CardInputView inputView) {
		this.inputView = inputView;
	}

	@Override
	public void onClick(View v) {
		if (!inputView.validateAndFillRequest()) {
			return;
		}
		inputView.payButton.setClickable(false);
		inputView.showProgressDialog();
		inputView.cardBinChecker.requestPay(inputView.payRequest);
	}
}
