/*
 * Forwards a click on a friend row to the adapter's item listener through onItemClick2 with the
 * captured position; it does nothing while no listener is set.
 */
package com.garretix.community;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final FollowFriendAdapter adapter;
	private int position;
	public  ItemClickListener(FollowFriendAdapter mAdapter,int position) {
		 this.adapter=mAdapter;
		 this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		if (adapter.itemClickListener != null)
			adapter.itemClickListener.onItemClick2(position);
	}
}
