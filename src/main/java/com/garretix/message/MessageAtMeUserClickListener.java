/*
 * Opens a user's personal homepage when an avatar in an at-me row is tapped, unless no one is
 * logged in or the target uid is "0".
 */
package com.garretix.message;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretix.community.PersonalHomepageActivity;
import com.garretix.util.UserPrefs;
import com.garretix.util.LoginPopup;

class MessageAtMeUserClickListener implements View.OnClickListener {
	private String userId;
	final MessageAtMeAdapter owner;

	public MessageAtMeUserClickListener(MessageAtMeAdapter paramMessageAtMeAdapter,
			String paramString) {
		this.owner = paramMessageAtMeAdapter;
		this.userId = paramString;
	}

	public void onClick(View paramView) {
		// A stored uid of "0" or null shows the login popup and stops there.
		if (("0".equals(UserPrefs.getUid(this.owner.context)))
				|| (UserPrefs.getUid(this.owner.context) == null)) {
			LoginPopup.show(this.owner.context);
			return;
		}
		// A target uid of "0" shows a fixed toast and stops. A null target uid is not caught here
		// and is passed on as-is.
		if ("0".equals(this.userId)) {
			Toast.makeText(this.owner.context, "该用户被封了", Toast.LENGTH_LONG).show();
			return;
		}
		Intent localIntent = new Intent(this.owner.context,
				PersonalHomepageActivity.class);
		// The target uid is the only extra and travels under send_invitation_user_id.
		localIntent.putExtra("send_invitation_user_id", this.userId);
		this.owner.context.startActivity(localIntent);
	}
}
