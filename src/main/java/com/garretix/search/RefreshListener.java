package com.garretix.search;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull handler. Pull-down starts the search over from page 1, and pull-up loads the next page of the same
 * keyword.
 */
class RefreshListener implements OnRefreshListener2<ListView> {
	final SearchController controller;
	private final String keyword;

	RefreshListener(SearchController controller,
			String keyword) {
		super();
		this.controller = controller;
		this.keyword = keyword;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		controller.resetAndSearch(null,
				291,  keyword);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		controller.loadNextPage(null,
				291,  keyword);
	}
}
