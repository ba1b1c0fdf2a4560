/*
 * Click handler for the task screen that sends one of two requests, with the activity's handler
 * and context. If no identify value is stored, it sends a recharge request built from the device
 * id, subscriber id and "CHANNEL" channel. Otherwise it sends an exchange request carrying the
 * stored identify.
 */
package com.garretix.task;

import android.view.View;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.util.DeviceInfo;
import com.garretix.util.UserPrefs;

class PayClickListener implements View.OnClickListener {
	final TaskForGameActivity activity;
	
	PayClickListener(TaskForGameActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// The refresh is skipped when offline, but the recharge or exchange request below is still
		// sent.
		if (DeviceInfo.isNetworkAvailable(activity.context)) {
			this.activity.refresh();
		}
		if (UserPrefs.getIdentify(this.activity.context) == null) {
			PayRequests.sendRechargeRequest(this.activity.context, DeviceInfo.getUniqueDeviceId(this.activity.context), DeviceInfo.getSubscriberId2(this.activity.context), DeviceInfo.getChannel(this.activity.context, "CHANNEL"), this.activity.handler, 352);
		} else {
			PayRequests.sendExchangeRequest(this.activity.context, this.activity.handler, UserPrefs.getIdentify(this.activity.context), 353);
		}
	}
}
