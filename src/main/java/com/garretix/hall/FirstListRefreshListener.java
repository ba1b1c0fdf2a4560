package com.garretix.hall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

class FirstListRefreshListener implements m<ListView> {
	final HallController controller;

	FirstListRefreshListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void a(e<ListView> refreshView) {
		// Pull down reloads the rising list, code 294, target "0".
		controller.reloadList(0,
				"Game/gameRankingList",
				294, "0");
	}

	@Override
	public void b(e<ListView> refreshView) {
		// Pull up asks for the next page of the rising list.
		controller.requestNextPage(0,
				"Game/gameRankingList",
				294, "0");
	}

}
