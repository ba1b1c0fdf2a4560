/*
 * Polls the download connection on a background thread until it yields a service, then replays
 * pending downloads and clears running to stop.
 */
package com.garretix.recommend;

class ServiceBindTask implements Runnable{

	final NewGamesController controller;
	
	ServiceBindTask(NewGamesController controller){
		this.controller = controller;
	}
	
	@Override
	public void run() {
		while(controller.running){
			if(controller.downloadService == null){
				controller.downloadService = controller.downloadConnection.getService();
	        }else{
	        	controller.flushPending();
	        	controller.running = false;
	        }
		}
	}

}
