/*
 * Pull-to-refresh listener for the gifts list: pulling down reloads and pulling up loads more,
 * both from the same endpoint with code 305, which GiftsHandler handles as the list result.
 */
package com.garretix.usercenter;

import android.widget.ListView;

class GiftRefreshListener implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final GameGiftsFragment fragment;
	
	GiftRefreshListener(GameGiftsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		this.fragment.reloadList("Mall/getGoodsListByUser",
				305);
	}
	
	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		this.fragment.loadMore("Mall/getGoodsListByUser",
				305);
	}
	
}
