/*
 * Opens the post detail screen for one comment-me row when its body is tapped, or shows the login
 * popup when no user is stored. The post id and uid are read from the list by position at click
 * time, falling back to the quoted reply and the reply author.
 */
package com.garretix.message;

import android.content.Intent;
import android.view.View;

import com.garretix.community.InvitationDetailActivity;
import com.garretix.pojo.MessageCommentMe;
import com.garretix.util.UserPrefs;
import com.garretix.util.LoginPopup;

class MessageCommentMeReplyClickListener implements View.OnClickListener {
	private int position;
	final MessageCommentMeAdapter owner;

	public MessageCommentMeReplyClickListener(MessageCommentMeAdapter paramMessageCommentMeAdapter,
			int paramInt) {
		this.owner = paramMessageCommentMeAdapter;
		this.position = paramInt;
	}

	public void onClick(View paramView) {
		// A stored uid of "0" or null counts as logged out.
		if(("0".equals(UserPrefs.getUid(this.owner.context)) ||
				UserPrefs.getUid(this.owner.context) == null)){
			LoginPopup.show(owner.context);
		}else{
		Intent localIntent = new Intent();
		localIntent.setClass(this.owner.context,
				InvitationDetailActivity.class);
		// The source tag names the comment-me screen, and the post id and uid follow under the
		// same keys the at-me listener uses.
		localIntent.putExtra("to_invitation_detail",
				"from_message_comment_me");
		// The post id comes from the post content, or from the quoted reply when that is null.
		// Both records must be non-null for the fallback to be reached.
		String post_id = this.owner.messages
				.get(this.position).getPost_content().getPost_id();
		if (post_id == null) {
			post_id = this.owner.messages
					.get(this.position).getRe_content().getPost_id();
		}
		localIntent.putExtra("community_detail",
				post_id);
		// In the same way, the uid falls back from the post author to the reply author, so a row
		// without a post still opens with a uid.
		String post_uid = this.owner.messages
				.get(this.position).getPost_content().getPost_uid();
		if (post_uid == null) {
			post_uid = this.owner.messages
					.get(this.position).getReply_content().getReply_uid();
		}
		localIntent.putExtra(
				"community_detail_uid",
				post_uid);
		this.owner.context.startActivity(localIntent);
	}
	}
}
