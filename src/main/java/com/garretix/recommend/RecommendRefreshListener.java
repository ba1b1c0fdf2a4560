package com.garretix.recommend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

class RecommendRefreshListener implements m<ListView> {
	final HallController owner;
	RecommendRefreshListener(HallController owner) {
		this.owner = owner;
	}
	@Override
	public void a(e<ListView> refreshView) {
		// Both pull directions pass the same category 0, endpoint and code 294; this one reloads
		// the list from the start.
		owner.reloadGames(0,
				"Game/getListByBoutique",
				294);

	}

	@Override
	public void b(e<ListView> refreshView) {
		// Pulling from the other end appends the next page through the same endpoint and code.
		owner.loadMore(0, "Game/getListByBoutique",
				294);

	}
}
