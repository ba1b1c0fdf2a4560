/*
 * Pull down reloads and pull up loads more of the same list, both through HallController with 0,
 * the Game/getListByBoutique path and 294.
 */
package com.garretix.recommend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RecommendRefreshListener implements OnRefreshListener2<ListView> {
	final HallController owner;
	RecommendRefreshListener(HallController owner) {
		this.owner = owner;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.reloadGames(0,
				"Game/getListByBoutique",
				294);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadMore(0, "Game/getListByBoutique",
				294);

	}
}
