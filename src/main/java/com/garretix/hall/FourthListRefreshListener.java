/*
 * Pull-to-refresh listener for the fourth ranking list. Pull-down reloads list code 296 with
 * target "3" from scratch, and pull-up requests its next page, with both going to the same
 * Game/gameRankingList endpoint.
 */
package com.garretix.hall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FourthListRefreshListener implements OnRefreshListener2<ListView> {
	final HallController controller;

	FourthListRefreshListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
		controller.reloadList(0,
				"Game/gameRankingList",
				296, "3");
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
		
		controller.requestNextPage(0,
				"Game/gameRankingList",
				296, "3");
		
	}
}
