package com.garretix.usercenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Pull-to-refresh for the all tab: one direction reloads the first page, the other appends the
 * next page.
 */
class AllTabRefreshListener implements m<ListView> {
    final ScoreTabController controller;

    AllTabRefreshListener(ScoreTabController controller) {
	this.controller = controller;
    }

    @Override
    public void a(e<ListView> refreshView) {
	controller.reloadFirstPage(0, 289);
    }

    @Override
    public void b(e<ListView> refreshView) {
	controller.loadNextPage(0, 289);
    }
}
