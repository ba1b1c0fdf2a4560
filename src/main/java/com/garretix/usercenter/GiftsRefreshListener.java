/*
 * Connects the gift list's pull gestures to the fragment. Pulling down reloads the first page and
 * pulling up requests the next one; both use what 305, so the reply reaches the same handler
 * branch.
 */
package com.garretix.usercenter;

import android.widget.ListView;

class GiftsRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyGiftsFragment fragment;
	
	GiftsRefreshListener(MyGiftsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		fragment.refresh("Mall/getGoodsListByUser",
				305);
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		fragment.loadMore("Mall/getGoodsListByUser",
				305);
	}

}
