/*
 * Sizes the activity's view pager once, after the first layout pass, so it fills the content area
 * minus the tab indicator.
 */
package com.garretix.gameDetail;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class ContentHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final GameDetailsActivity activity;

    ContentHeightLayoutListener(GameDetailsActivity act) {
        activity = act;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // The listener is removed first because setLayoutParams starts another layout pass, which
        // would call it again.
        activity.viewPager.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

        ViewGroup.LayoutParams params = activity.viewPager.getLayoutParams();
        // Example: a content area of 1800 px and an indicator of 120 px give a pager height of
        // 1680 px.
        params.height = activity.getWindow().getDecorView().findViewById
                (android.R.id.content).getHeight() - activity.tabIndicator
                .getHeight();
        activity.viewPager.setLayoutParams(params);
    }

}
