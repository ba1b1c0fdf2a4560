package com.garretix.message;

import android.widget.ListView;

/**
 * Pulling one way reloads the messages and pulling the other way loads a page.
 */
class MessageListRefreshListener implements com.handmark.pulltorefresh.library.m<ListView> {
	final MessageListActivity activity;

	MessageListRefreshListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(final com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		activity.loadMessages();
	}

	@Override
	public void b(final com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		activity.loadPage();
	}

}
