/*
 * Pauses the banner's auto-scroll while a finger is down on it, and restarts it on move or
 * release, but only when the gift has more than one image.
 */
package com.garretix.usercenter;

import android.view.MotionEvent;
import android.view.View;

class GiftImageTouchListener implements View.OnTouchListener {

	final MyEntityGiftDetailActivity activity;
	
	GiftImageTouchListener(MyEntityGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.bannerPager.stopAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
			if ((activity.giftInfo.getImage().size()) > 1)
				activity.bannerPager.startAutoScroll();
			break;
		case MotionEvent.ACTION_MOVE:
			if ((activity.giftInfo.getImage().size()) > 1)
				activity.bannerPager.startAutoScroll();
			break;
		default:
			break;
		}

		// Returning false leaves the event unconsumed, so the pager still scrolls and the click
		// listeners still fire.
		return false;
	}
}
