/*
 * Turns the third list adapter's icons on only while the list flings, and off when it is idle or
 * being dragged by touch; scroll-position callbacks are ignored.
 */
package com.garretix.hall;

import android.widget.AbsListView;

/**
 * 第三个标签滑动
 * @Description : 
 * @PackageName: com.garretix.hall
 * @FileName : ThirdListScrollListener.java
 */
class ThirdListScrollListener implements AbsListView.OnScrollListener {
	final HallController controller;

	ThirdListScrollListener(HallController hallController) {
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
			// thirdAdapter is null until the first 295 reply arrives, and again right after
			// reloadList clears it, so the call is skipped then.
			if (null != controller.thirdAdapter) {
				controller.thirdAdapter.setIconsEnabled(true);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (null != controller.thirdAdapter) {
				controller.thirdAdapter.setIconsEnabled(false);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (null != controller.thirdAdapter) {
				controller.thirdAdapter.setIconsEnabled(false);
			}
			break;
		}

	}
}
