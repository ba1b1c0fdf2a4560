package com.garretix.search;

class ServiceWaitTask implements Runnable {
	final SearchController controller;

	ServiceWaitTask(SearchController controller) {
		super();
		this.controller = controller;
	}

	// Polls until the download service is available, then runs the queued requests.
	@Override
	public void run() {
		// Busy loop with no sleep; it ends only after the service appears and the queues are
		// flushed, or when waiting is cleared elsewhere.
		while (controller.waiting) {
			if (controller.remoteService == null) {
				controller.remoteService = controller.downloadClient.getService();
			} else {
				controller.flushPending();
				controller.waiting = false;
			}
		}
	}
}
