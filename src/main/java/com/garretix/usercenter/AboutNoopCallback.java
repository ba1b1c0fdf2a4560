/*
 * Confirm listener for the About screen whose confirm callback does nothing.
 */
package com.garretix.usercenter;

import com.garretix.widget.OnConfirmListener;

class AboutNoopCallback implements OnConfirmListener {
	
	final AboutActivity activity;
	
	AboutNoopCallback(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
	}
}
