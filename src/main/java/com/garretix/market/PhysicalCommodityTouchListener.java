/*
 * Touch listener for PhysicalCommodityActivity's banner pager that stops auto-scroll when a finger
 * goes down and restarts it on move or release, but only when goods has more than one image.
 */
package com.garretix.market;

import android.view.MotionEvent;
import android.view.View;

class PhysicalCommodityTouchListener implements View.OnTouchListener {
    final PhysicalCommodityActivity owner;

    PhysicalCommodityTouchListener(PhysicalCommodityActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.bannerPager.stopAutoScroll();
                break;

            case MotionEvent.ACTION_MOVE:
                // This reads owner.goods.getImages(), so both must be non-null whenever a move or
                // up event arrives.
                if (owner.goods.getImages().size() > 1) {
                    owner.bannerPager.startAutoScroll();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (owner.goods.getImages().size() > 1) {
                    owner.bannerPager.startAutoScroll();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
