/*
 * Closes the auto-login screen when the finish control is tapped; no request is sent first.
 */
package com.garretix.activitis;

import android.view.View;

class AutoLoginFinishClickListener implements View.OnClickListener{

	final AutoLoginActivity activity;
	
	AutoLoginFinishClickListener(AutoLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
