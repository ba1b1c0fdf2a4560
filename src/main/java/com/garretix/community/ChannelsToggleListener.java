/*
 * Shows or hides a post row's channel tag layout on each click by flipping its visibility.
 */
package com.garretix.community;

import android.view.View;

class ChannelsToggleListener implements View.OnClickListener {

	final InvitationAdapter2 adapter;
	private int position;
	private InvitationViewHolder holder;

	public ChannelsToggleListener(InvitationAdapter2 adapter, InvitationViewHolder holder,
			int position) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only VISIBLE turns into GONE. Any other state, including INVISIBLE, becomes VISIBLE.
		if (holder.channelsLayout.getVisibility() == View.VISIBLE) {
			holder.channelsLayout.setVisibility(View.GONE);
		} else {
			holder.channelsLayout.setVisibility(View.VISIBLE);
		}
	}

}
