/*
 * Relays the end of any wheel scroll to the dialog's callback. It passes the month and year item
 * positions from getCurrentItem, not the formatted numbers.
 */
package com.dallanex.creditcard.android;

class CardExpiryScrollListener implements OnScrollListener {
	final CardExpiryDialog dialog;

	CardExpiryScrollListener(CardExpiryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollStarted(WheelView wheel) {
	}

	@Override
	public void onScrollStopped(WheelView wheel) {
		int month = dialog.monthWheel.getCurrentItem();
		int year = dialog.yearWheel.getCurrentItem();
		dialog.callback.onExpiryChanged(month, year);
	}
}
