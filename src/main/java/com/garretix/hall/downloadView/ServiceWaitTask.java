/*
 * Busy-polls the service connection without sleeping until it yields a service. It then flushes
 * the pending tasks on this thread and clears running so the loop ends.
 */
package com.garretix.hall.downloadView;

import com.garretix.download.DownloadServiceConnection;

class ServiceWaitTask implements Runnable {
    final DownloadController controller;

    ServiceWaitTask(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        while (controller.running) {
            if (controller.downloadService == null) {
                controller.downloadService = ((DownloadServiceConnection) controller.serviceConnection).getService();
            } else {
                controller.startPendingTasks();
                controller.running = false;
            }
        }
    }
}
