package com.dallanex.creditcard.android;

/**
 * Told when the chosen expiry date changes.
 */
public interface OnExpiryChangedListener {
	/**
	 * Callback method to be invoked when the date is changed
	 * 
	 * @param month
	 *            current month
	 * @param year
	 *            current year
	 */
	void onExpiryChanged(int month, int year);
}
