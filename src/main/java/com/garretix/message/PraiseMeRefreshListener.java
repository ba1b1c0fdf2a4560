/*
 * Turns pulls on the MessagePraiseMeActivity list into page loads of 20 rows. loadDirection is set
 * first so that PraiseMeHandler knows whether to replace or append.
 */
package com.garretix.message;

import android.widget.ListView;
import android.widget.Toast;

import com.garretix.R;

class PraiseMeRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final MessagePraiseMeActivity activity;

	PraiseMeRefreshListener(MessagePraiseMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		activity.loadDirection = "down";
		activity.loadPage("1", 20);
	}

	@Override
	public void onPullUpToRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// The page is worked out from the row count. With 40 rows, 40 % 20 is 0, so page 40 / 20 +
		// 1 = 3 is requested. With 45 rows, the other branch gives 45 / 20 + 3 = 5 and shows a
		// toast. With no adapter yet, the page stays 1.
		int page = 1;
		activity.currentPage++;
		if ((activity.adapter != null) && (activity.adapter.getCount() % 20 == 0)) {
			page = activity.adapter.getCount() / 20 + 1;
		} else if (activity.adapter != null) {
			page = activity.adapter.getCount() / 20 + 3;
			Toast.makeText(activity.context, activity.context.getString(R.string.msg_loadmore_error),
					Toast.LENGTH_SHORT).show();
		}
		activity.loadDirection = "up";
		activity.loadPage(page + "", 20);
	}

}
