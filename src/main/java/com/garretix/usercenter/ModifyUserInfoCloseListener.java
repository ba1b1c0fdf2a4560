/*
 * Click listener that finishes the ModifyUserInfoActivity screen on any click, without submitting.
 */
package com.garretix.usercenter;

import android.view.View;

class ModifyUserInfoCloseListener implements View.OnClickListener {
	
	final ModifyUserInfoActivity activity;
	
	ModifyUserInfoCloseListener(ModifyUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
