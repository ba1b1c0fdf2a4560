/*
 * Closes the binding screen when the finish control is tapped; nothing is sent first.
 */
package com.garretix.activitis;

import android.view.View;

class BindingFinishClickListener implements View.OnClickListener{

	final BindingActivity activity;
	
	BindingFinishClickListener(BindingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
