/*
 * Forwards a follow-button click to the adapter's actionListener with the bound row position and
 * holder. The listener is read at click time, so one set after binding still receives the call;
 * while it is null, clicks do nothing.
 */
package com.garretix.community;

import android.view.View;

class AttentionFollowClickListener implements View.OnClickListener {

	final AttentionAdapter adapter;
	private AttentionViewHolder holder;
	private int position;

	public AttentionFollowClickListener(AttentionAdapter adapter,int position,AttentionViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.actionListener != null) {
			this.adapter.actionListener.onFollowClick(this.position, this.holder);
		}
	}
}
