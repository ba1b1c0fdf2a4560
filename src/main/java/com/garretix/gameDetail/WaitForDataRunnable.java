/*
 * Loops while the activity's autoPlay flag is set, asking the helper for the download service.
 * Once the activity holds a service, the loop clears the flag and ends. Another thread clearing
 * autoPlay also ends the loop.
 */
package com.garretix.gameDetail;

class WaitForDataRunnable implements Runnable {

    final GameDetailsActivity activity;

    WaitForDataRunnable(GameDetailsActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        while (activity.autoPlay) {
            if (activity.downloadService == null) {
                activity.downloadService = activity.downloadServiceHelper.getService();
            } else {
                activity.autoPlay = false;
            }
        }
    }

}
