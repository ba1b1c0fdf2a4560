/*
 * Drives pull-to-refresh on the recharge log list. Pulling down requests the whole log again with
 * code 291 for RechargeLogHandler. Pulling up sends no request and just ends the refresh gesture.
 */
package com.garretix.market;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RechargeLogRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final RechargeLogActivity activity;

	RechargeLogRefreshListener(RechargeLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		activity.logLoader.requestRechargeLog(activity.userId, activity.handler, 291);

	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		activity.listView.onRefreshComplete();
	}
}
