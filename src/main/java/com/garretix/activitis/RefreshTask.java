/*
 * Timer task that posts message 296 to the main activity's handler, moving the work off the timer
 * thread onto the handler's thread.
 */
package com.garretix.activitis;

import java.util.TimerTask;

class RefreshTask extends TimerTask{
	final MainActivity activity;
	RefreshTask(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(296);
	}
}
