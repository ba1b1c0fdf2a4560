/*
 * Keeps TABCommunityFragment in step with broadcasts from other screens by matching intent actions
 * exactly. Login reloads the avatar into the menu button, and logout restores the default icon.
 * Returns from the detail screen reload the posts, and returns from the homepage and channel
 * screens reload the channels. A sent invitation drops the adapter and reloads page one, and
 * registration reloads channels and recommended friends.
 */
package com.garretix.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

class CommunityReceiver extends BroadcastReceiver {

	final TABCommunityFragment fragment;

	CommunityReceiver(TABCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// Actions are compared as literal strings, so each must match the sender's string
			// exactly.
			if (intent.getAction().equals("TAB_CommunityActivity.login_user_select")) {
				//user login
				
				ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(context) + ActivityStack.formatAvatarPath(UserPrefs.getUid(context)) + "?" + Math.random() * 1000,
						fragment.menuButton, BaseApplication.avatarOptions);
			} else if (intent.getAction().equals("TAB_CommunityActivity.loginout_user_select")) {
				fragment.menuButton.setImageResource(R.drawable.user_select);
			} else if (intent.getAction().equals("com.garretix.community.CommunityDetailActivity")) {
				fragment.sortOrder = "down";
				// Reloads from page one, passing pageNumber * 20 where other reloads pass 20:
				// after 3 pages that is 60.
				fragment.loadChannelPosts("1", fragment.channelId, fragment.selectedUserId, fragment.pageNumber * 20);
			} else if (intent.getAction().equals("com.garretix.community.PersonalHomepageActivity")) {
				fragment.loadChannels();
			} else if (intent.getAction().equals("com.garretix.community.ChannelActivity")) {
				fragment.loadChannels();
			} else if (intent.getAction().equals("com.garretix.community.SendInvitationActivity")) {
				// A null helper makes the next 387 reply build and install a fresh
				// InvitationAdapter.
				fragment.helper = null;//after sending invitation,refresh helper
				fragment.sortOrder = "down";
				fragment.loadChannelPosts("1", fragment.channelId, fragment.selectedUserId, 20);
			} 
			else if (intent.getAction().equals("com.garretix.user.activities.RegisterActivity")) 
			{
				// Marks the coming post reply as a replacement while channels and recommended
				// friends are reloaded.
				fragment.sortOrder = "down";
				fragment.loadChannels();
				fragment.loadRecommendedFriends();
			} 
			
			}
	}
}
