/*
 * Cancel callback that opens ForgetPasswordActivity with the trimmed phoneEdit text as the phone
 * extra, then finishes RegisterActivity. It mirrors ForgetPasswordToRegisterListener in the
 * opposite direction.
 */
package com.garretix.user.activities;

import android.content.Intent;

import com.garretix.widget.OnCancelListener;

class RegisterToForgetPasswordListener implements OnCancelListener {

	final RegisterActivity activity;
	
	RegisterToForgetPasswordListener(RegisterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		Intent intent = new Intent();
        intent.setClass(activity, ForgetPasswordActivity.class);
        intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
        activity.startActivity(intent);
        activity.finish();
	}

}
