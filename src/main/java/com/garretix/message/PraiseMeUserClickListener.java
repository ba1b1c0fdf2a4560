/*
 * Opens PersonalHomepageActivity for the uid captured at bind time, after two checks. A stored uid
 * of "0" or null shows the login popup, and a target uid of "0" shows a toast instead of opening
 * the profile.
 */
package com.garretix.message;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretix.community.PersonalHomepageActivity;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

class PraiseMeUserClickListener implements View.OnClickListener {
	final PraiseMeAdapter adapter;
	private String userId;

	public PraiseMeUserClickListener(PraiseMeAdapter adapter,String userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		if ("0".equals(UserPrefs.getUid(adapter.context)) || UserPrefs.getUid(adapter.context) == null) {
			LoginPopup.show(adapter.context);
		} else {
			
			if ("0".equals(userId)) {
				Toast.makeText(adapter.context, "该用户被封了", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(adapter.context, PersonalHomepageActivity.class);
				intent.putExtra("send_invitation_user_id", userId);
				adapter.context.startActivity(intent);
			}
		}
	}
}
