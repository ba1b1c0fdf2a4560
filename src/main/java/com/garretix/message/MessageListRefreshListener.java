/*
 * Connects the pull-to-refresh list in MessageListActivity to its loaders: pulling down calls
 * loadMessages and pulling up calls loadPage. Neither handler uses the refreshView argument.
 */
package com.garretix.message;

import android.widget.ListView;

class MessageListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final MessageListActivity activity;

	MessageListRefreshListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		activity.loadMessages();
	}

	@Override
	public void onPullUpToRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		activity.loadPage();
	}

}
