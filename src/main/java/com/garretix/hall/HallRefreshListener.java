package com.garretix.hall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-to-refresh listener; pull-down reloads from the first page and pull-up asks for the next page.
 */
class HallRefreshListener implements OnRefreshListener2<ListView> {
	final GameListPresenter host;

	HallRefreshListener(GameListPresenter gameListPresenter) {
		host = gameListPresenter;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A null tag selects the by-tag endpoint and a non-null tag the by-category one, with the
		// same code 289.
		if(host.tag == null){
			host.reload("Game/getListByTag", 289, host.tag,
					host.pageType);
		}else{
			host.reload("Game/getListByCategory", 289, host.tag,
					host.pageType);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Same endpoint choice as pull-down: a null tag means by-tag.
		if(host.tag == null){
			host.requestPage("Game/getListByTag", 289, host.tag, host.pageType);
		}else{
			host.requestPage("Game/getListByCategory", 289,
					host.tag, host.pageType);
		}
	}

}
