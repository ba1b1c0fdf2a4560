/*
 * Sends the user's consent to log in when the button is tapped: a POST to User/agreeLogin carrying
 * the activity's token, with the reply delivered to the activity's handler.
 */
package com.garretix.activitis;

import android.view.View;

import com.garretix.request.SimpleMessageRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class AgreeLoginClickListener implements View.OnClickListener{

	final AutoLoginActivity activity;
	
	AgreeLoginClickListener(AutoLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        // 4096 is the same code that AutoLoginHandler treats as a successful login.
        SimpleMessageRequest postRequest = new SimpleMessageRequest("User/agreeLogin", 4096);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", activity.token));
		postRequest.onPrepared(activity.handler, params, 0, "post");
	}

}
