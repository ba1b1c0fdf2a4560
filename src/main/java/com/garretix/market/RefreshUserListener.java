/*
 * Reloads the market home data. Then, for a logged-in user, it reloads the avatar into
 * reloadButton using the same URL scheme as MarketUserReceiver, with a random query suffix so each
 * click requests a different URL.
 */
package com.garretix.market;

import android.view.View;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

class RefreshUserListener implements View.OnClickListener {
    final TABMarketFragment fragment;

    RefreshUserListener(TABMarketFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestHomeData();
        // A uid of "0" is treated as logged out, and the button image is then left as it is.
        if (!UserPrefs.getUid(fragment.context).equals("0")) {
            ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(fragment.context)
                    + ActivityStack.formatAvatarPath(UserPrefs.getUid(fragment.context)) + "?" + (Math.random() * 1000.0),
                    fragment.reloadButton, BaseApplication.avatarOptions);
        }
    }
}
