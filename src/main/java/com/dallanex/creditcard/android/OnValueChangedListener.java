package com.dallanex.creditcard.android;

/**
 * Told when a wheel's value changes.
 */
public interface OnValueChangedListener {
	/**
	 * Callback method to be invoked when the value is changed
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the value of wheel view before change
	 * @param newValue
	 *            the value of wheel view after change
	 */
	void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
