/*
 * Forwards a follow-button press to the adapter's follow listener with the row position and
 * holder, so the listener can update that row. Nothing happens while no listener is set.
 */
package com.garretix.community;

import android.view.View;

class FollowButtonClickListener implements View.OnClickListener {
	final FollowFriendAdapter adapter;
	private int position;
	private FollowViewHolder holder;

	public  FollowButtonClickListener(FollowFriendAdapter mAdapter,int position, FollowViewHolder holder) {
		 this.adapter=mAdapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View arg0) {
		if (adapter.followClickListener != null)
			adapter.followClickListener.onFollowClick(position, holder);
	}
}
