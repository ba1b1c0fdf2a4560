package com.garretix.task;

import android.widget.ListView;

/**
 * Connects the pull gestures to the activity: pulling down reloads from the start, pulling up loads the next page.
 */
class TaskRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final TaskForGameActivity activity;
	
	TaskRefreshListener(TaskForGameActivity activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		this.activity.refresh();
	}

	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		this.activity.loadNextPage();
	}
}
