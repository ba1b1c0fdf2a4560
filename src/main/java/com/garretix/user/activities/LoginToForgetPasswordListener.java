/*
 * Click handler that opens ForgetPasswordActivity with tag extra 0, then finishes the login screen
 * so it leaves the back stack.
 */
package com.garretix.user.activities;

import android.content.Intent;
import android.view.View;

class LoginToForgetPasswordListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginToForgetPasswordListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("tag",  "0");
        intent.setClass(activity, ForgetPasswordActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}

}
