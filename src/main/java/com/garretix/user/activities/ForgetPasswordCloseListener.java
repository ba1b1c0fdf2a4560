/*
 * Click listener whose only effect is to finish the ForgetPasswordActivity it was built with.
 */
package com.garretix.user.activities;

import android.view.View;

class ForgetPasswordCloseListener implements View.OnClickListener {

	final ForgetPasswordActivity activity;
	
	ForgetPasswordCloseListener(ForgetPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
