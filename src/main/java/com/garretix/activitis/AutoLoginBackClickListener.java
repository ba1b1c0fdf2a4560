/*
 * Closes the auto-login screen when the back control is tapped, without sending any request.
 */
package com.garretix.activitis;

import android.view.View;

class AutoLoginBackClickListener implements View.OnClickListener{
	final AutoLoginActivity activity;
	
	AutoLoginBackClickListener(AutoLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
