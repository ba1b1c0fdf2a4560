/*
 * Closes the binding screen when the back control is tapped, without sending any request.
 */
package com.garretix.activitis;

import android.view.View;

class BindingBackClickListener implements View.OnClickListener{
	final BindingActivity activity;
	
	BindingBackClickListener(BindingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();;
	}

}
