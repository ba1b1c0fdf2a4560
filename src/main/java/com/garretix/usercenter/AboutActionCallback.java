/*
 * Holds an About screen and an action string, and when the cancel callback fires it passes that
 * action to the activity's downloadApk.
 */
package com.garretix.usercenter;

import com.garretix.widget.OnCancelListener;

class AboutActionCallback implements OnCancelListener {
	
	final AboutActivity activity;
	
	private final String action;
	
	AboutActionCallback(AboutActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onCancel() {
		this.activity.downloadApk(this.action);
	}
}
