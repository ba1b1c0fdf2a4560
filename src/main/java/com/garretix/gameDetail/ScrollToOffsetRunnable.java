/*
 * Scrolls the activity's scroll view vertically to contentHeight. The height is read when the task
 * runs, not when the task is created.
 */
package com.garretix.gameDetail;

class ScrollToOffsetRunnable implements Runnable {
    final GameDetailsActivity activity;

    ScrollToOffsetRunnable(GameDetailsActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.contentHeight);
    }

}
