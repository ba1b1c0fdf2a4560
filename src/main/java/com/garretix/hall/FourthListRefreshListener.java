package com.garretix.hall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

class FourthListRefreshListener implements m<ListView> {
	final HallController controller;

	FourthListRefreshListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void a(e<ListView> arg0) {
		// Pull down reloads the download list, code 296, target "3".
		controller.reloadList(0,
				"Game/gameRankingList",
				296, "3");
		
	}

	@Override
	public void b(e<ListView> arg0) {
		
		// Pull up asks for the next page of the download list.
		controller.requestNextPage(0,
				"Game/gameRankingList",
				296, "3");
		
	}
}
