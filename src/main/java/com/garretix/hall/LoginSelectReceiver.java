/*
 * Updates the hall fragment's user center icon when login or logout broadcasts arrive. A login
 * loads the user's avatar through the image loader. A logout shows the not-logged-in drawable.
 */
package com.garretix.hall;

import com.garretix.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 广播接收器，ログインステータス変更を受けた時用のコード
 */
class LoginSelectReceiver extends BroadcastReceiver {
    final TABHALLFragment fragment;

    LoginSelectReceiver(TABHALLFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        if ((paramIntent != null) && (paramIntent.getAction().equals("TAB_HALLActivity.login_user_select"))) {
            // The URL is the avatar base plus the formatted uid path. A random number from 0 to
            // 1000 is added as a query, so each login loads a different URL and does not reuse a
            // cached image.
            StringBuilder localStringBuilder = new StringBuilder()
                    .append(UserPrefs.getAvatar(paramContext))
                    .append(ActivityStack.formatAvatarPath(UserPrefs.getUid(paramContext)))
                    .append("?").append(Math.random() * 1000.0D);
            ImageLoader.getInstance().displayImage(localStringBuilder.toString(), fragment.userCenterIcon, BaseApplication.avatarOptions);
        }
        // The two action checks are independent, and an intent can match at most one of them.
        if ((paramIntent != null) && (paramIntent.getAction().equals("TAB_HALLActivity.loginout_user_select"))) {
            fragment.userCenterIcon.setImageResource(R.drawable.action_bar_user_center_no_login_light);
        }
    }
}
