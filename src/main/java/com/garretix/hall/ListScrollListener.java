/*
 * Switches icons on HallController's first adapter by scroll state. Icons are enabled only while
 * the list flings.
 */
package com.garretix.hall;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final HallController owner;

	ListScrollListener(HallController owner) {
		this.owner = owner;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll events that arrive before the adapter is set are ignored.
		if (owner.firstAdapter != null) {
			// The values are AbsListView's states: 0 idle, 1 touch scroll, 2 fling. Any other
			// value leaves the setting unchanged.
			switch (scrollState) {
				case 0:
					owner.firstAdapter.setIconsEnabled(false);
					break;
				case 1:
					owner.firstAdapter.setIconsEnabled(false);
					break;
				case 2:
					owner.firstAdapter.setIconsEnabled(true);
			}
		}
	}
}
