/*
 * Turns the fourth list adapter's icons on only while the list flings, and off when it is idle or
 * being dragged by touch; scroll-position callbacks are ignored.
 */
package com.garretix.hall;

import android.widget.AbsListView;

class FourthListScrollListener implements AbsListView.OnScrollListener {
	final HallController controller;

	FourthListScrollListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// fourthAdapter is null until the first 296 reply arrives, and again right after
			// reloadList clears it, so the call is skipped then.
			if (null != controller.fourthAdapter) {
				controller.fourthAdapter.setIconsEnabled(true);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (null != controller.fourthAdapter) {
				controller.fourthAdapter.setIconsEnabled(false);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (null != controller.fourthAdapter) {
				controller.fourthAdapter.setIconsEnabled(false);
			}
			break;
		}
		
	}
}
