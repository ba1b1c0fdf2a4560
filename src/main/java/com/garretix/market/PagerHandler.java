/*
 * Drives scrolling for AutoScrollViewPager. Each what-0 message moves to the next page and then
 * schedules another after pager.interval, so every tick queues the following one.
 */
package com.garretix.market;

import android.os.Handler;
import android.os.Message;

class PagerHandler extends Handler {
	final AutoScrollViewPager pager;
	
	
	PagerHandler(AutoScrollViewPager pager) {
		this.pager = pager;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
        switch (msg.what) {
        case 0:
            pager.scrollToNext();
            pager.scheduleNext(pager.interval);
            break;
        default:
            break;
        }
    }
}
