/*
 * On click, shows an AlertDialog listing genderNames. A picked item goes to
 * GenderItemClickListener and the cancel button to CancelDialogListener. Both receive this
 * listener as owner so they can reach the activity.
 */
package com.garretix.usercenter;

import android.app.AlertDialog;
import android.view.View;

class GenderClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    GenderClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity.context).setTitle("选择性别")
                .setItems(activity.genderNames, new GenderItemClickListener(this))
                .setNegativeButton("取消", new CancelDialogListener(this)
                ).show();
    }
}
