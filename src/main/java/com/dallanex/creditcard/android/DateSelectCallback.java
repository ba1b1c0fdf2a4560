/*
 * Receives picks from the expiry dialog and stores them on the page as a 1-based month and an
 * absolute year.
 */
package com.dallanex.creditcard.android;

class DateSelectCallback implements OnExpiryChangedListener {
	final FieldTouchListener touchListener;

	DateSelectCallback(FieldTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onExpiryChanged(int expiryMonth, int expiryYear) {
		// The dialog reports a zero-based month and a year offset from currentYear: month 0 with
		// offset 2 and currentYear Y gives 1 and Y+2.
		touchListener.page.expiryMonth = expiryMonth + 1;
		touchListener.page.expiryYear = touchListener.page.currentYear + expiryYear;
	}
}
