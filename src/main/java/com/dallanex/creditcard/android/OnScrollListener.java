package com.dallanex.creditcard.android;

/**
 * Told when wheel view scrolling starts and stops.
 */
public interface OnScrollListener {
	/**
	 * Callback method to be invoked when wheel view scrolling starts.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 */
	void onScrollStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when wheel view scrolling stops.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 */
	void onScrollStopped(WheelView wheel);
}
