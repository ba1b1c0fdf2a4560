/*
 * Starts PhotoChooseActivity for a result under request code 529 when the attached view is
 * clicked.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    AvatarClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhotoChooseActivity.class);
        // The reply arrives in this activity's onActivityResult tagged 529.
        activity.startActivityForResult(intent, 529);
    }
}
