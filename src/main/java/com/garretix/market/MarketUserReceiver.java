/*
 * Broadcast receiver that keeps the market tab's reloadButton in line with login state. A login
 * action loads the user's avatar into the button, and a logout action swaps in the to_login image.
 * Both actions are matched by exact string against the intent's action.
 */
package com.garretix.market;

import com.garretix.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

class MarketUserReceiver extends BroadcastReceiver {
    final TABMarketFragment fragment;

    MarketUserReceiver(TABMarketFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The URL is built from the stored avatar base plus a uid-derived path plus "?" and a
        // random double in [0, 1000).
        if (intent != null && intent.getAction().equals("TAB_MarketActivity.login_user_select")) {
            // 追加随机参数，避免使用缓存的头像
            ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(context)
                    + ActivityStack.formatAvatarPath(UserPrefs.getUid(context)) + "?" + (Math.random() * 1000.0),
                    fragment.reloadButton, BaseApplication.avatarOptions);
        }

        if (intent != null && intent.getAction().equals("TAB_MarketActivity.loginout_user_select")) {
            // After logout the button shows the login prompt drawable instead of an avatar.
            fragment.reloadButton.setImageResource(R.drawable.to_login);
        }
    }
}
