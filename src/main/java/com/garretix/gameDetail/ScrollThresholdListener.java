/*
 * Shows the game detail page only once the scroll offset reaches the activity's content height.
 * With a height of 800, an offset of 799 hides the page and an offset of 800 shows it.
 */
package com.garretix.gameDetail;

import android.view.View;

class ScrollThresholdListener implements ScrollListener{
    final GameDetailsActivity activity;

    ScrollThresholdListener(GameDetailsActivity act) {
        activity = act;
    }

    @Override
    public void onScrolled(int offset) {
        if (offset < activity.contentHeight) {
            activity.gameDetailPage.setVisibility(View.GONE);
        } else {
            activity.gameDetailPage.setVisibility(View.VISIBLE);
        }
    }

}
