/*
 * Spins on its own thread until the controller's download service connection yields a service,
 * then flushes the queued downloads and clears loading to end the loop.
 */
package com.garretix.user.activities;

class ServiceWaitRunnable implements Runnable{
    final MyCollectController controller;
    ServiceWaitRunnable(MyCollectController controller1){controller=controller1;}

    @Override
    public void run() {
        while (controller.loading) {
            if (controller.downloadService == null) {
                controller.downloadService = controller.downloadConnection.getService();
            } else {
                controller.flushPendingDownloads();
                controller.loading = false;
            }
        }
    }
}
