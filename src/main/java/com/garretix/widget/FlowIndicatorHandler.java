/*
 * Handler that advances a FlowIndicator by one page when it gets message code 291, the code
 * FlowIndicatorTimerTask sends. It ignores every other code. It runs on the thread whose Looper it
 * was created on.
 */
package com.garretix.widget;

import android.os.Handler;
import android.os.Message;

class FlowIndicatorHandler extends Handler{
	final FlowIndicator flowIndicator;

	FlowIndicatorHandler(FlowIndicator f) {
		this.flowIndicator = f;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// auto-advance message posted by FlowIndicatorTimerTask
		case 291:
			// With one page or fewer there is nothing to advance to.
			if (this.flowIndicator.pages > 1) {
				this.flowIndicator.showNext();
			}
			break;
		default:
			break;
		}
	}
}
