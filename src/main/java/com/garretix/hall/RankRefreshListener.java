/*
 * Connects a pull-to-refresh list to HallController. Pulling down reloads the
 * "Game/gameRankingList" list, and pulling up asks for its next page.
 */
package com.garretix.hall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HallController owner;

	RankRefreshListener(HallController owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Both handlers pass the same 0, endpoint, 293 and "1", so they differ only in reloading
		// versus paging.
		owner.reloadList(0, "Game/gameRankingList", 293, "1");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.requestNextPage(0, "Game/gameRankingList", 293, "1");
	}
}
