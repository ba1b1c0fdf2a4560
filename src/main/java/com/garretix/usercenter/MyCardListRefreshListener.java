package com.garretix.usercenter;

import android.widget.GridView;

class MyCardListRefreshListener implements
com.handmark.pulltorefresh.library.m<GridView> {
final MyCardListActivity activity;

MyCardListRefreshListener(final MyCardListActivity parent) {
activity = parent;
}

@Override
public void a(
final com.handmark.pulltorefresh.library.e<GridView> refreshView) {
// Pull in one direction loads more cards from the activity.
activity.loadCards();
}

@Override
public void b(
final com.handmark.pulltorefresh.library.e<GridView> refreshView) {
// The other direction only stops the refresh animation, loading nothing.
activity.cardGrid.k();
}

}
