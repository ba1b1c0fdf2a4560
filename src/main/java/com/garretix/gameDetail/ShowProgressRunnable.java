/*
 * Makes the activity's progress bar visible. It touches a view, so it must run on the UI thread,
 * for example through a post.
 */
package com.garretix.gameDetail;

import android.view.View;

class ShowProgressRunnable implements Runnable {

    final GameDetailsActivity activity;

    ShowProgressRunnable(GameDetailsActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

}
