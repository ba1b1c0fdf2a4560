/*
 * Forwards a click on a channel checkbox to the adapter's holder listener. The holder and position
 * are fixed at bind time, and nothing happens while no listener is set.
 */
package com.garretix.community;

import android.view.View;

class ChannelCheckListener implements View.OnClickListener {

	final ChannelAdapter adapter;
	private ItemHolder holder;
	private int position;

	public ChannelCheckListener(ChannelAdapter adapter, ItemHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onHolderClick(holder, position);
		}
	}

}
