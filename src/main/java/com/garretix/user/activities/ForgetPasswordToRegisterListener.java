/*
 * Cancel callback that switches to RegisterActivity. It passes the trimmed phoneEdit text as the
 * phone extra so the number carries over, then finishes this screen.
 */
package com.garretix.user.activities;

import android.content.Intent;

import com.garretix.widget.OnCancelListener;

class ForgetPasswordToRegisterListener implements OnCancelListener {

	final ForgetPasswordActivity activity;
	
	ForgetPasswordToRegisterListener(ForgetPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
        activity.startActivity(intent);
        activity.finish();
	}
	
}
