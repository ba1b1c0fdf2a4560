/*
 * Shows the activity's tabsBar while the first visible item index is 2 to 4, and hides it at any
 * other position. Scroll state changes are ignored.
 */
package com.garretix.community;

import android.view.View;
import android.widget.AbsListView;

class ScrollVisibilityListener implements AbsListView.OnScrollListener {
    final PersonalHomepageActivity activity;

    ScrollVisibilityListener(PersonalHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Worked example: a first visible index of 3 shows the bar, while an index of 1 or 5 falls
        // through and hides it.
        if (firstVisibleItem <= 4 && firstVisibleItem >= 2) {
            activity.tabsBar.setVisibility(View.VISIBLE);
            return;
        }

        activity.tabsBar.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
