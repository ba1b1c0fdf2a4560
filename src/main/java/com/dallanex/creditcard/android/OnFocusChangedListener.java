package com.dallanex.creditcard.android;

import android.view.View;

/**
 * Told when a view's selected state changes.
 */
public interface OnFocusChangedListener {
	/**
	 * Callback method to be invoked when the focus is changed
	 * 
	 * @param wheel
	 *            the view whose focus is changed
	 * @param selected
	 *            whether the view is selected
	 */
	void onFocusChanged(View wheel, boolean selected);
}
