/*
 * Reports a tap on a row's reply button to the adapter's reply callback. The row position is fixed
 * at bind time, and nothing happens when no callback is set.
 */
package com.garretix.community;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {

	final InvitationAdapter2 adapter;
	private int position;

	public ReplyClickListener(InvitationAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.replyListener != null) {
			adapter.replyListener.onReplyClick(position);
		}
	}

}
