/*
 * Returns the shown nickname and signature to the calling screen as "nickName" and "signature"
 * with result code 289, then closes this screen.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.View;

class SaveInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    SaveInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("nickName", activity.nicknameText.getText().toString());
        data.putExtra("signature", activity.signatureText.getText().toString());
        // setResult has to come before finish, or the caller would not receive this data.
        activity.setResult(289, data);
        activity.finish();
    }
}
