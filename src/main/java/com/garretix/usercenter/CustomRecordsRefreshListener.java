package com.garretix.usercenter;

import android.widget.ListView;

/**
 * Both pull directions reload the full record list; there is no paging here.
 */
class CustomRecordsRefreshListener
		implements
		com.handmark.pulltorefresh.library.m<ListView> {
	
	final CustomRecordsActivity activity;
	
	CustomRecordsRefreshListener(CustomRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		this.activity.loadRecords();
	}
	
	@Override
	public void b(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		this.activity.loadRecords();
	}
}
