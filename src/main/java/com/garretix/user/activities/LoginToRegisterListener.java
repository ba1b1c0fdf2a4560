/*
 * Click handler that opens RegisterActivity with tag extra 1, then finishes the login screen so it
 * leaves the back stack.
 */
package com.garretix.user.activities;

import android.content.Intent;
import android.view.View;

class LoginToRegisterListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginToRegisterListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.putExtra("tag", "1");
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}

}
