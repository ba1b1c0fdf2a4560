/*
 * Pull-to-refresh listener for the goods list: pulling down reloads page 1, and pulling up picks
 * the next page from the number of items already loaded.
 */
package com.garretix.gameDetail;

import android.widget.ListView;
import android.widget.Toast;

import com.garretix.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final GameGoodsActivity activity;
	
	GoodsRefreshListener(GameGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// -------------------------下拉刷新
		activity.loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// ------------------------上拉刷新
		int page = 0;
		// With no adapter yet the page stays 0. A count divisible by 10 requests the next page, so
		// 20 items gives page 3. Otherwise the last page was short, so a toast says there are no
		// more goods and a page past the end is requested, so 23 items gives page 5.
		if (activity.goodsLoader != null) {
			if (activity.goodsLoader.getCount() % 10 == 0) {
				page = activity.goodsLoader.getCount() / 10 + 1;
			} else {
				page = activity.goodsLoader.getCount() / 10 + 3;
				Toast.makeText(activity.context, activity.getString(R.string.no_more_goods),
						Toast.LENGTH_SHORT).show();
			}
		}
		activity.loadPage(page);
	}

}
