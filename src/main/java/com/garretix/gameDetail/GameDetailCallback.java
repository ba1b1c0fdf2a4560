/*
 * Forwards a loaded detail result to GameDetailFragment: the GamesInfo goes to showScore and the
 * list goes to showItems, in that order.
 */
package com.garretix.gameDetail;

import com.garretix.pojo.GamesInfo;

import java.util.List;

class GameDetailCallback implements com.garretix.callback.GameDetailCallback {

	final GameDetailFragment fragment;

	GameDetailCallback(GameDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDetailLoaded(GamesInfo info, List<GameDetailInfo> games) {
		fragment.showScore(info);
		fragment.showItems(games);
	}
}
