/*
 * Passes a row click's bound position to the adapter's followListener, read when clicked; nothing
 * happens if none is set.
 */
package com.garretix.community;

import android.view.View;

class AttentionItemClickListener implements View.OnClickListener {
	final AttentionAdapter adapter;
	private int position;

	public AttentionItemClickListener(AttentionAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.followListener != null) {
			this.adapter.followListener.onItemClick(this.position);
		}
	}
}
