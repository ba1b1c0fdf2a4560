/*
 * Opens ModifyUserInfoActivity for a result under request code 531, keeping its reply apart from
 * the 529 and 533 screens.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.View;

class ModifyInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    ModifyInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyUserInfoActivity.class);
        activity.startActivityForResult(intent, 531);
    }
}
