/*
 * Both callbacks set sortOrder before calling loadChannelPosts, and CommunityHandler reads it to
 * replace ("down") or append ("up"). Pull-up works out the page number from the adapter's current
 * row count.
 */
package com.garretix.community;

import android.widget.ListView;
import android.widget.Toast;
import com.garretix.R;

/**
 * Pull-to-refresh callbacks: pull-down reloads page one, pull-up loads the next page.
 */
class CommunityRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

	final TABCommunityFragment fragment;

	CommunityRefreshListener(TABCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		fragment.sortOrder = "down";		
		fragment.loadChannelPosts("1", fragment.channelId, fragment.selectedUserId, 20);	
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// Counts pull-ups; CommunityReceiver uses it to size a full reload.
		fragment.pageNumber++;
		int currentPage = 1;
		// A multiple of 20 rows means the last page was full, so the next page is count / 20 + 1:
		// 40 rows give page 3, and 0 rows give page 1. With no adapter yet, page 1 is requested.
		if(fragment.helper != null && fragment.helper.getCount() % 20 == 0) {
			currentPage = (fragment.helper.getCount() / 20) + 1;
		} 
		else if(fragment.helper != null)
		{
			//last page was not full
			currentPage = (fragment.helper.getCount() / 20) + 3;
			Toast.makeText(fragment.context, fragment.context.getString(R.string.no_more), Toast.LENGTH_SHORT).show();
		}
		
		fragment.sortOrder = "up";
		fragment.loadChannelPosts(String.valueOf(currentPage), fragment.channelId, fragment.selectedUserId, 20);
	}
}
