/*
 * Connects the gift list's pull-to-refresh gestures to paging through the gift activity: pulling
 * down reloads from the first page and pulling up asks for the next one.
 */
package com.garretix.market;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GiftRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	final InventedGiftActivity activity;
	
	GiftRefreshListener(InventedGiftActivity inventedgiftactivity)
	{
		activity = inventedgiftactivity;
	}

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            activity.loadFirstPage();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            activity.loadNextPage();
        }
}
