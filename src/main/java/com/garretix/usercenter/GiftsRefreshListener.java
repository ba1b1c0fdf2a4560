package com.garretix.usercenter;

import android.widget.ListView;

/**
 * Pull down reloads page one; pull up loads the next page.
 */
class GiftsRefreshListener implements com.handmark.pulltorefresh.library.m<ListView> {

	final MyGiftsFragment fragment;
	
	GiftsRefreshListener(MyGiftsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		fragment.refresh("Mall/getGoodsListByUser",
				305);
	}

	@Override
	public void b(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		fragment.loadMore("Mall/getGoodsListByUser",
				305);
	}

}
