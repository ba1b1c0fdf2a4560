package com.garretix.search;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Pull handler. a starts the search over from page 1, and b loads the next page of the same
 * keyword.
 */
class RefreshListener implements m<ListView> {
	final SearchController controller;
	private final String keyword;

	RefreshListener(SearchController controller,
			String keyword) {
		super();
		this.controller = controller;
		this.keyword = keyword;
	}

	@Override
	public void a(e<ListView> refreshView) {
		controller.resetAndSearch(null,
				291,  keyword);
	}

	@Override
	public void b(e<ListView> refreshView) {
		controller.loadNextPage(null,
				291,  keyword);
	}
}
