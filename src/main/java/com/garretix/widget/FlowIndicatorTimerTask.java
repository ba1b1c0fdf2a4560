/*
 * Timer task that sends message code 291 to the indicator's handler on each run, so the page
 * change happens on the handler's thread rather than the Timer's.
 */
package com.garretix.widget;

import java.util.TimerTask;

class FlowIndicatorTimerTask extends TimerTask{
	final FlowIndicator flowIndicator;

	FlowIndicatorTimerTask(FlowIndicator f) {
		this.flowIndicator = f;
	}

	@Override
	public void run() {
		this.flowIndicator.handler.sendEmptyMessage(291);
	}
}
