/*
 * Connects the pull-to-refresh grid to MyCardListActivity. Pulling down reloads the cards through
 * loadCards, while pulling up only ends the refresh indicator and loads nothing.
 */
package com.garretix.usercenter;

import android.widget.GridView;

class MyCardListRefreshListener implements
com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<GridView> {
final MyCardListActivity activity;

MyCardListRefreshListener(final MyCardListActivity parent) {
activity = parent;
}

@Override
public void onPullDownToRefresh(
final com.handmark.pulltorefresh.library.PullToRefreshBase<GridView> refreshView) {
activity.loadCards();
}

@Override
public void onPullUpToRefresh(
final com.handmark.pulltorefresh.library.PullToRefreshBase<GridView> refreshView) {
activity.cardGrid.onRefreshComplete();
}

}
