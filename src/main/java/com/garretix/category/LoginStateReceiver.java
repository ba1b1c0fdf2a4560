/*
 * Updates the fragment's avatar on login broadcasts. A login action loads the image from the
 * stored avatar base plus the formatted uid path; a logout action restores the default drawable.
 */
package com.garretix.category;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

class LoginStateReceiver extends BroadcastReceiver {
	final TABCategoryFragment fragment;
	LoginStateReceiver(TABCategoryFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && intent.getAction().equals("TAB_TaskActivity.login_user_select")) {
			// The random query suffix makes each URL differ, so the image loader fetches the
			// current avatar instead of reusing a cached one.
			ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(context) + ActivityStack.formatAvatarPath(UserPrefs.getUid(context)) + "?"
									+ (Math.random() * 1000), fragment.avatarView, BaseApplication.avatarOptions);//用户选框
		}
		if(intent != null && intent.getAction().equals("TAB_TaskActivity.loginout_user_select"))
		{
			fragment.avatarView.setImageResource(R.drawable.game_avatar_default);
		}
	}
};
