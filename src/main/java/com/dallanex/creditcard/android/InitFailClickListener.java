/*
 * Forwards any button click on the initialization-failure alert to its LoadingView, which cancels
 * loading, dismisses the dialog and ends the payment as failed.
 */
package com.dallanex.creditcard.android;

import android.content.DialogInterface;

class InitFailClickListener implements DialogInterface.OnClickListener {
	InitFailClickListener(LoadingView loadingView) {
		owner = loadingView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onPayFailed(dialog);
	}

	private final LoadingView owner;
}
