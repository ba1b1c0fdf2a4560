/*
 * Pull-to-refresh callbacks for the score list of type 2, paired with request code 291, which
 * ScoreTabHandler matches on to route the reply to that list.
 */
package com.garretix.usercenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SpentTabRefreshListener implements OnRefreshListener2<ListView> {
    final ScoreTabController controller;

    SpentTabRefreshListener(ScoreTabController controller) {
	this.controller = controller;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	// Pulling down drops the current adapter and asks for page 0 again.
	controller.reloadFirstPage(2, 291);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	controller.loadNextPage(2, 291);
    }
}
