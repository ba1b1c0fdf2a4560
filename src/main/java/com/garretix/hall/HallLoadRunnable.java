/*
 * Polls the presenter's download connection until it yields a service, then flushes the
 * presenter's queued work once and clears initialLoad to end the loop.
 */
package com.garretix.hall;

class HallLoadRunnable implements Runnable {
	final GameListPresenter host;

	HallLoadRunnable(GameListPresenter gameListPresenter) {
		host = gameListPresenter;
	}

	@Override
	public void run() {
		while (host.initialLoad) {
			if (host.remoteService == null) {
				host.remoteService = host.downloadService
						.getService();
			} else {
				host.flushPending();
				host.initialLoad = false;
			}
		}
		
	}

}
