/*
 * Click listener whose only effect is to finish the ModifyPasswordActivity it was built with.
 */
package com.garretix.user.activities;

import android.view.View;

class ModifyPasswordCloseListener implements View.OnClickListener {

	final ModifyPasswordActivity activity;
	
	ModifyPasswordCloseListener(ModifyPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
