/*
 * Tells the game list adapter whether the list is flinging, which bindItem uses when loading
 * covers; until HallController has a listAdapter nothing happens.
 */
package com.garretix.recommend;

import android.widget.AbsListView;

class RecommendScrollListener implements AbsListView.OnScrollListener {
	final HallController owner;
	RecommendScrollListener(HallController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (owner.listAdapter != null) {
			switch (scrollState) {
			// Touch scrolling and idle both clear the flag; only a fling sets it, and other states
			// leave it as it was.
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				owner.listAdapter.setScrolling(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				owner.listAdapter.setScrolling(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				owner.listAdapter.setScrolling(true);
				break;
			}
		}
		
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
}
