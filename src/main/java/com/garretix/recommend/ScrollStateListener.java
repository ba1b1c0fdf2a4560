/*
 * Turns list icons on only while the list flings, and off when it is idle or dragged by touch.
 * Nothing happens before the first adapter exists.
 */
package com.garretix.recommend;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener{

	final NewGamesController controller;
	
	ScrollStateListener(NewGamesController controller){
		this.controller = controller;
	}
	
	/**
	 * Position changes are ignored; only the scroll state matters.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(controller.adapter!=null){
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				controller.adapter.setIconsEnabled(false);
				break;
				
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				controller.adapter.setIconsEnabled(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				controller.adapter.setIconsEnabled(true);
				break;
		}
		}
	}

}
