/*
 * Tells the controller's list adapter whether the list is flinging. It calls setScrolling(true)
 * only in the fling state and false when idle or touch-scrolling.
 */
package com.garretix.category;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 列表滚动监听
 * **/
class CategoryScrollListener implements OnScrollListener {

	final CategoryController host;

	CategoryScrollListener(CategoryController controller) {
		host = controller;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scroll states arriving before an adapter exists, or after pull-down refresh clears it,
		// are ignored.
		if (host.adapter != null) {
			switch (scrollState) {
			// 当不滚动时
			case OnScrollListener.SCROLL_STATE_IDLE:
				host.adapter.setScrolling(false);
				break;
			// 当用户触摸滚动时
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				host.adapter.setScrolling(false);
				break;
			// 当用户惯性滚动时
			case OnScrollListener.SCROLL_STATE_FLING:
				host.adapter.setScrolling(true);
				break;
			}
		}
	}

	/**
	 * Scroll positions are not used.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
