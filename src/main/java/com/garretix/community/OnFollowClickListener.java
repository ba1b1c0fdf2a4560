/*
 * Callback for a follow-button press, given the row position and its holder.
 */
package com.garretix.community;

public interface OnFollowClickListener {
	 /**
     * 点击关注按钮
     */
	public void onFollowClick(int position, FollowViewHolder holder);
}
