package com.garretix.task;

import android.widget.ListView;

/**
 * Connects the pull gestures to the activity: a reloads from the start, b loads the next page.
 */
class TaskRefreshListener implements com.handmark.pulltorefresh.library.m<ListView> {
	final TaskForGameActivity activity;
	
	TaskRefreshListener(TaskForGameActivity activity) {
		this.activity = activity;
	}

	public void a(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		this.activity.refresh();
	}

	public void b(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		this.activity.loadNextPage();
	}
}
