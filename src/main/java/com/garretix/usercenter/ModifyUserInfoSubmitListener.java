/*
 * Validates the typed nickname and, if it is valid, posts it with the stored uid as request code
 * 289, whose result goes to the activity's handler. Otherwise it shows a fixed hint toast.
 */
package com.garretix.usercenter;

import android.view.View;
import android.widget.Toast;

import com.garretix.request.SimpleActionRequest2;
import com.garretix.util.ActivityStack;
import com.garretix.util.UserPrefs;

import org.apache.http.message.BasicNameValuePair;

class ModifyUserInfoSubmitListener implements View.OnClickListener {
	
	final ModifyUserInfoActivity activity;
	
	ModifyUserInfoSubmitListener(ModifyUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String uid = UserPrefs.getUid(this.activity);
		String nickname = this.activity.nicknameInput.getText().toString();
		// Validation sees the raw text, but only the sent value has spaces stripped, so "a b" is
		// sent as "ab".
		boolean valid = ActivityStack.isValidUsername(nickname);
		if (valid) {
			// A new request object is made on each click and stored on the activity.
			this.activity.dataHelper = new SimpleActionRequest2("User/updateInfo",
					289);
			this.activity.dataHelper.addParam(new BasicNameValuePair("uid", uid));
			this.activity.dataHelper.addParam(new BasicNameValuePair("nickname",
					nickname.replaceAll(" ", "")));
			this.activity.dataHelper.onPrepared(this.activity.handler, null, 0,
					"post");
		} else {
			Toast.makeText(this.activity, "\u6635\u79F02-20\u4E2A\u5B57\u6BCD\u6216\u6C49\u5B57",
					Toast.LENGTH_LONG).show();
		}
		
	}
}
