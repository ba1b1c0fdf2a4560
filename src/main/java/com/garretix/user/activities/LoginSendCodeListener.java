/*
 * Click handler that requests a type 1 code for the phoneEdit text through a fresh TaskDispatcher.
 * It then starts the shared 60-second countdown, whose 1-second ticks reach LoginHandler through
 * activity.handler.
 */
package com.garretix.user.activities;

import android.view.View;

import com.garretix.network.TaskDispatcher;
import com.garretix.util.SmsCountDownTimer;

class LoginSendCodeListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginSendCodeListener(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String phoneNumber = activity.phoneEdit.getText().toString();
        // The new dispatcher replaces apiRequester, and LoginSubmitListener later calls sendOrder
        // on it.
        activity.apiRequester = new TaskDispatcher(activity, activity.handler);
        activity.apiRequester.sendCode(phoneNumber, "1");
        // The timer is created once and restarted on later clicks.
        if(activity.codeTimer == null){
        	activity.codeTimer = new SmsCountDownTimer(activity.handler, 60000, 1000);
        }
        activity.codeTimer.start();
	}

}
