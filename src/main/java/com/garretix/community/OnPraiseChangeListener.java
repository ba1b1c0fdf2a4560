/*
 * Callback given a row position and its new praise status, "1" or "0".
 */
package com.garretix.community;

public interface OnPraiseChangeListener {
	void onPraiseChanged(int position, String praiseStatus);
}
