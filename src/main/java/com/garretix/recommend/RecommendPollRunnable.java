package com.garretix.recommend;

class RecommendPollRunnable implements Runnable {
	final HallController owner;
	RecommendPollRunnable(HallController owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Keep polling until the service is available, then flush once.
		while (owner.enabled) {
			if (owner.gameService == null) {
				owner.gameService = owner.downloadManager.getService();
			} else {
				owner.flushPendingGames();
				owner.enabled = false;
			}
		}
	}
}
