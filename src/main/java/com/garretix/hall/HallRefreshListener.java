package com.garretix.hall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Pull-to-refresh listener; a reloads from the first page and b asks for the next page.
 */
class HallRefreshListener implements m<ListView> {
	final GameListPresenter host;

	HallRefreshListener(GameListPresenter gameListPresenter) {
		host = gameListPresenter;
	}

	@Override
	public void a(e<ListView> refreshView) {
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
	public void b(e<ListView> refreshView) {
		// Same endpoint choice as a: a null tag means by-tag.
		if(host.tag == null){
			host.requestPage("Game/getListByTag", 289, host.tag, host.pageType);
		}else{
			host.requestPage("Game/getListByCategory", 289,
					host.tag, host.pageType);
		}
	}

}
