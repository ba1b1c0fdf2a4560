package com.garretix.usercenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Pull-to-refresh for the spent tab: one direction reloads the first page, the other loads the
 * next page.
 */
class SpentTabRefreshListener implements m<ListView> {
    final ScoreTabController controller;

    SpentTabRefreshListener(ScoreTabController controller) {
	this.controller = controller;
    }

    @Override
    public void a(e<ListView> refreshView) {
	controller.reloadFirstPage(2, 291);
    }

    @Override
    public void b(e<ListView> refreshView) {
	controller.loadNextPage(2, 291);
    }
}
