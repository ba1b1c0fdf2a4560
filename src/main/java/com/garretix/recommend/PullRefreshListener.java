/*
 * Maps the list's two pull gestures to the controller. Pulling down reloads the first page in
 * place of the current list, and pulling up requests the next page; both use code 293.
 */
package com.garretix.recommend;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final NewGamesController controller;
	
	PullRefreshListener(NewGamesController controller){
		this.controller = controller;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
	    controller.refreshPage(0,"Game/getListByNew",293);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
	    controller.loadPage(0, "Game/getListByNew", 293);
	}

}
