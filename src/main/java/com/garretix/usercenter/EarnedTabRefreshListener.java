package com.garretix.usercenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Pull-to-refresh for the earned tab: one direction reloads the first page, the other loads the
 * next page.
 */
class EarnedTabRefreshListener implements m<ListView> {
    final ScoreTabController controller;

    EarnedTabRefreshListener(ScoreTabController controller) {
	this.controller = controller;
    }

    @Override
    public void a(e<ListView> refreshView) {
	controller.reloadFirstPage(1, 290);

    }

    @Override
    public void b(e<ListView> refreshView) {
	controller.loadNextPage(1, 290);
    }
}
