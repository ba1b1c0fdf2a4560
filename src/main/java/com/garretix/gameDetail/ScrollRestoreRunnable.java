/*
 * When run, scrolls the activity's scroll view to the stored content height, with x kept at 0.
 */
package com.garretix.gameDetail;

class ScrollRestoreRunnable implements Runnable{
    final GameDetailsActivity activity;

    ScrollRestoreRunnable(GameDetailsActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, activity.contentHeight);
    }

}
