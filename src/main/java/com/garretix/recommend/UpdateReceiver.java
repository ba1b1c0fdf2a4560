/*
 * Updates the recommend fragment's header from broadcasts: a download count in the subtitle, a
 * reloaded avatar after login, and the default avatar after logout. Each action is checked
 * separately against the same intent.
 */
package com.garretix.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UpdateReceiver extends BroadcastReceiver{

	final TABRecommendFragment fragment;
	
	public UpdateReceiver(TABRecommendFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && "com.garretix.downNumber".equals(intent.getAction())) {
			int downNumber = intent.getIntExtra("downNumber", 0);
			// A count of zero or less, including a missing extra, hides the subtitle and leaves
			// the stored number unchanged.
			if (downNumber > 0) {
				UserPrefs.setGameNumber(fragment.context, downNumber);
				fragment.subtitleView.setVisibility(android.view.View.VISIBLE);
				fragment.subtitleView.setText(downNumber + "");
			} else {
				fragment.subtitleView.setVisibility(android.view.View.GONE);
			}

		}
		
	    if (intent != null && intent.getAction().equals("TAB_RecommendActivity.login_user_select")) {
			// The random query part makes each URL different, so the image loader fetches the
			// avatar again instead of reusing a cached copy.
			ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(fragment.context) + ActivityStack.formatAvatarPath(UserPrefs.getUid(fragment.context)) + "?" + 1000 * Math.random(), fragment.avatarImage, BaseApplication.avatarOptions);
			
		}

		if (intent != null && intent.getAction().equals("TAB_RecommendActivity.loginout_user_select")) {
			fragment.avatarImage.setImageResource(R.drawable.user_select);
		}


	}

}
