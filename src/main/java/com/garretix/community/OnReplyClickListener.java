/*
 * Callback given the position of the row whose reply button was tapped.
 */
package com.garretix.community;

public interface OnReplyClickListener {

	void onReplyClick(int position);

}
