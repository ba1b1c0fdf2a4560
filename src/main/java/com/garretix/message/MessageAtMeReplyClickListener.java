/*
 * Opens the post detail screen for one at-me row when its body is tapped, or asks the user to log
 * in first. The post id and author uid come from the row's post content, which is looked up by
 * position at click time.
 */
package com.garretix.message;

import android.content.Intent;
import android.view.View;

import com.garretix.community.InvitationDetailActivity;
import com.garretix.pojo.MessageAtMe;
import com.garretix.util.UserPrefs;
import com.garretix.util.LoginPopup;

class MessageAtMeReplyClickListener implements View.OnClickListener {
	private int position;
	final MessageAtMeAdapter owner;

	public MessageAtMeReplyClickListener(MessageAtMeAdapter paramMessageAtMeAdapter,
			int paramInt) {
		this.owner = paramMessageAtMeAdapter;
		this.position = paramInt;
	}

	public void onClick(View paramView) {
		// A stored uid of "0" or null is treated as logged out and only shows the login popup.
		if (("0".equals(UserPrefs.getUid(this.owner.context)))
				|| (UserPrefs.getUid(this.owner.context) == null)) {
			LoginPopup.show(this.owner.context);
		} else if (("0".equals(UserPrefs.getUid(this.owner.context)))
				|| (UserPrefs.getUid(this.owner.context) == null)) {
			LoginPopup.show(this.owner.context);
		} else {
			Intent localIntent = new Intent();
			localIntent.setClass(this.owner.context,
					InvitationDetailActivity.class);
			// Three string extras go with the intent: a source tag naming the at-me screen, then
			// the post id and the post author's uid.
			localIntent.putExtra("to_invitation_detail",
					"from_message_at_me");
			// getPost_content() must be non-null, and the position must still be in range because
			// the list may have changed since the row was bound.
			localIntent.putExtra("community_detail",
					this.owner.messages.get(this.position)
							.getPost_content().getPost_id());
			localIntent.putExtra(
					"community_detail_uid",
					this.owner.messages.get(this.position)
							.getPost_content().getPost_uid());
			this.owner.context.startActivity(localIntent);
		}
	}
}
