/*
 * Keeps the screen in step with its two-page pager. A page change moves the tab indicator and
 * swaps the bottom controls. A change in scroll state tells the outer scroll view whether it may
 * intercept touches.
 */
package com.garretix.gameDetail;

import android.support.v4.view.ViewPager;
import android.view.View;

    class GameDetailsPageListener implements ViewPager.OnPageChangeListener {
        final GameDetailsActivity activity;

        GameDetailsPageListener(GameDetailsActivity act) {
            activity = act;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

            // State 1 (dragging) lets the scroll view intercept touches again. State 2 (settling)
            // blocks interception. State 0 (idle) leaves the last setting as it is.
            switch (arg0) {
                case 1://正在拖动
                    activity.scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
                case 2://惯性滑动中
                    activity.scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int arg0) {
            activity.tabIndicator.setCurrentItem(arg0);

            // Page 1 shows the comment button and hides the comment page view, and page 0 does the
            // reverse. The progress bar is hidden in both cases.
            if (arg0 == 1) {
                activity.commentPage.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.GONE);
                activity.commentButton.setVisibility(View.VISIBLE);
            } else {
                activity.progressBar.setVisibility(View.GONE);
                activity.commentPage.setVisibility(View.VISIBLE);
                activity.commentButton.setVisibility(View.GONE);
            }
        }

    }
