/*
 * Callback for a follow-button click, given the row position and that row's AttentionViewHolder.
 */
package com.garretix.community;

public interface OnFollowClickListener2 {

	void onFollowClick(int selectedPosition, AttentionViewHolder viewHolder);
	
}
