/*
 * Pull-to-refresh listener for the custom records list. Pulling down and pulling up both call the
 * activity's loadRecords, so the two gestures start the same load.
 */
package com.garretix.usercenter;

import android.widget.ListView;

class CustomRecordsRefreshListener
		implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final CustomRecordsActivity activity;
	
	CustomRecordsRefreshListener(CustomRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		this.activity.loadRecords();
	}
	
	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		this.activity.loadRecords();
	}
}
