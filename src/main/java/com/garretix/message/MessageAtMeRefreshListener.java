/*
 * Maps the two pull gestures on the at-me list to page loads of 20 items. Pulling down reloads
 * page 1 as a replacement. Pulling up derives the page from how many rows the adapter already
 * holds and appends the result.
 */
package com.garretix.message;

import com.garretix.R;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageAtMeRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final MessageAtMeActivity owner;

	MessageAtMeRefreshListener(MessageAtMeActivity paramMessageAtMeActivity) {
		this.owner = paramMessageAtMeActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		// The direction is set before loadPage because the handler reads it when results arrive to
		// choose between clearing and appending.
		this.owner.loadDirection = "down";
		this.owner.loadPage("1", 20);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		int i = 1;
		MessageAtMeActivity localMessageAtMeActivity = this.owner;
		localMessageAtMeActivity.currentPage += 1;
		// A full multiple of 20 rows asks for the next page: 40 rows gives page 3. A partial last
		// page shows the no-more toast and asks for 2 + (1 + 45 / 20) = 5 when there are 45 rows.
		// With no adapter yet the page stays 1.
		if ((this.owner.adapter != null)
				&& (this.owner.adapter.getCount() % 20 == 0))
			i = 1 + this.owner.adapter.getCount() / 20;
		else {
			if ((this.owner.adapter != null)
					&& (this.owner.adapter.getCount() % 20 != 0)) {
				i = 2 + (1 + this.owner.adapter.getCount() / 20);
				Toast.makeText(this.owner.context,
						this.owner.context.getString(R.string.message_no_more),
						Toast.LENGTH_SHORT).show();
			}
		}
		this.owner.loadDirection = "up";
		this.owner.loadPage(String.valueOf(i), 20);
	}
}
