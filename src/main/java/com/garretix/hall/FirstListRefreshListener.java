/*
 * Pull-to-refresh listener for the list bound in initSecondPage. Pulling down makes HallController
 * reload list code 294 with target "0", and pulling up asks it for the next page of that same
 * list.
 */
package com.garretix.hall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class FirstListRefreshListener implements OnRefreshListener2<ListView> {
	final HallController controller;

	FirstListRefreshListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		controller.reloadList(0,
				"Game/gameRankingList",
				294, "0");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		controller.requestNextPage(0,
				"Game/gameRankingList",
				294, "0");
	}

}
