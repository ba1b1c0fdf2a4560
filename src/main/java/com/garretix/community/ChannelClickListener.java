/*
 * Handles clicks on one row of the three-per-row channel grid. It acts only in editable mode,
 * where the last item is the appended manage entry, and it calls the adapter's manage listener
 * only when the clicked cell holds that last item.
 */
package com.garretix.community;

import android.view.View;

class ChannelClickListener implements View.OnClickListener {
	final ChannelGridAdapter adapter;
	private int position;
	private ChannelGridViewHolder holder;

	public ChannelClickListener(ChannelGridAdapter mAdapter, int position, ChannelGridViewHolder holder) {
		 this.adapter=mAdapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		if (adapter.editable) {
			if (view == holder.cell1) {
				// Cell k of row position shows index position*3+k-1, so a size of exactly
				// position*3+k means this cell holds the last item. For example, with 6 items the
				// manage entry sits at index 5, and only row 1, cell3 matches (1*3+3=6).
				if (adapter.channels.size() == position * 3 + 1 && adapter.manageListener != null) {
					adapter.manageListener.onManageClick();
				}
			} else if (view == holder.cell2) {
				if (adapter.channels.size() == position * 3 + 2 && adapter.manageListener != null) {
					adapter.manageListener.onManageClick();
				}
			} else if (view == holder.cell3) {
				if (adapter.channels.size() == position * 3 + 3 && adapter.manageListener != null) {
					adapter.manageListener.onManageClick();
				}
			}
		}
	}
}
