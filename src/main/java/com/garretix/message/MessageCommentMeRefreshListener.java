/*
 * Maps the pull gestures on the comment-me list to page loads of 20 items. Pulling down reloads
 * page 1 as a replacement. Pulling up asks for a page derived from the adapter's row count and
 * appends the result.
 */
package com.garretix.message;

import com.garretix.R;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessageCommentMeRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final MessageCommentMeActivity owner;

	MessageCommentMeRefreshListener(MessageCommentMeActivity paramMessageCommentMeActivity) {
		this.owner = paramMessageCommentMeActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		// The direction is set before loadPage so the handler can choose between clearing and
		// appending when the result comes back.
		this.owner.loadDirection = "down";
		this.owner.loadPage("1", 20);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		int i = 1;
		MessageCommentMeActivity localMessageAtMeActivity = this.owner;
		localMessageAtMeActivity.currentPage += 1;
		// A full multiple of 20 rows asks for the next page: 60 rows gives page 4. A partial last
		// page shows the no-more toast and asks for 2 + (1 + count / 20), so 25 rows gives page 4.
		// With no adapter the page stays 1.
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
