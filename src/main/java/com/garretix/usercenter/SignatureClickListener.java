/*
 * Opens ModifyUserSignature for a result under request code 533, which reaches UserInfoActivity's
 * onActivityResult with that code.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.View;

class SignatureClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    SignatureClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyUserSignature.class);
        activity.startActivityForResult(intent, 533);
    }
}
