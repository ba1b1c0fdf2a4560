package com.garretix.usercenter;

import android.widget.ListView;

/**
 * Pull-down reloads from the start; pull-up loads the next page.
 */
class GiftRefreshListener implements
		com.handmark.pulltorefresh.library.m<ListView> {
	
	final MyGiftsFragment fragment;
	
	GiftRefreshListener(MyGiftsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void a(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		this.fragment.reloadList("Mall/getGoodsListByUser",
				305);
	}
	
	@Override
	public void b(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		this.fragment.loadMore("Mall/getGoodsListByUser",
				305);
	}
	
}
