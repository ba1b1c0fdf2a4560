/*
 * Connects the third pull-to-refresh list to HallController. Pulling down reloads the ranking list
 * and pulling up requests its next page, both with path Game/gameRankingList, code 295 and target
 * "2".
 */
package com.garretix.hall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ThirdListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HallController controller;

	ThirdListRefreshListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull down reloads the single-player list, code 295, target "2".
		controller.reloadList(0, "Game/gameRankingList", 295, "2");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull up asks for the next page of the single-player list.
		controller.requestNextPage(0, "Game/gameRankingList", 295, "2");
	}
}
