/*
 * Calls downloadClient.getService repeatedly while controller.enabled is set, until it returns a
 * service. It then flushes the pending downloads once and clears enabled, which ends the loop.
 */
package com.garretix.hall;

class ServiceConnectTask implements Runnable {
	final HallController controller;

	ServiceConnectTask(HallController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		// Keep polling until the service is available, then flush once.
		while (controller.enabled) {
			if (controller.downloadService == null) {
				controller.downloadService = controller.downloadClient.getService();
			} else {
				controller.flushPendingDownloads();
				controller.enabled = false;
			}
		}
	}
}
