/*
 * Pull-to-refresh callbacks for the score list of type 1, paired with request code 290, which
 * ScoreTabHandler matches on to route the reply to that list.
 */
package com.garretix.usercenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class EarnedTabRefreshListener implements OnRefreshListener2<ListView> {
    final ScoreTabController controller;

    EarnedTabRefreshListener(ScoreTabController controller) {
	this.controller = controller;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	// Pulling down drops the current adapter and asks for page 0 again.
	controller.reloadFirstPage(1, 290);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	controller.loadNextPage(1, 290);
    }
}
