/*
 * Pull-to-refresh callbacks for the score list of type 0, paired with request code 289, which
 * ScoreTabHandler matches on to route the reply to that list.
 */
package com.garretix.usercenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class AllTabRefreshListener implements OnRefreshListener2<ListView> {
    final ScoreTabController controller;

    AllTabRefreshListener(ScoreTabController controller) {
	this.controller = controller;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	// Pulling down drops the current adapter and asks for page 0 again.
	controller.reloadFirstPage(0, 289);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	controller.loadNextPage(0, 289);
    }
}
