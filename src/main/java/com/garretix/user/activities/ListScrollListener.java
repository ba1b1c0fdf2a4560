/*
 * Passes the list's scroll state to the adapter through setScrolling, and does nothing until an
 * adapter exists.
 */
package com.garretix.user.activities;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener{
    final MyCollectController controller;
    ListScrollListener(MyCollectController controller1){controller=controller1;}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (controller.adapter != null) {
            // Only FLING sets scrolling to true; IDLE and TOUCH_SCROLL both set it to false, so a
            // finger drag counts as not scrolling.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // 停止滚动
                    controller.adapter.setScrolling(false);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // 开始滚动
                    controller.adapter.setScrolling(false);

                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    // 松开手滚动
                    controller.adapter.setScrolling(true);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scroll position callbacks are not used.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
