/*
 * Switches icons on HallController's second adapter by scroll state. Icons are enabled only while
 * the list flings.
 */
package com.garretix.hall;

import android.widget.AbsListView;

class RankScrollListener implements AbsListView.OnScrollListener {
	final HallController owner;

	RankScrollListener(HallController owner) {
		this.owner = owner;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll events that arrive before the adapter is set are ignored.
		if (owner.secondAdapter != null) {
			// The values are AbsListView's states: 0 idle, 1 touch scroll, 2 fling. Any other
			// value leaves the setting unchanged.
			switch (scrollState) {
				case 0:
					owner.secondAdapter.setIconsEnabled(false);
					break;
				case 1:
					owner.secondAdapter.setIconsEnabled(false);
					break;
				case 2:
					owner.secondAdapter.setIconsEnabled(true);
			}
		}
	}
}
