/*
 * Applies results on the user-info screen, without closing any dialog. 0 shows a network prompt.
 * 291 confirms an avatar upload and broadcasts the action
 * com.garretix.user.activities.RegisterActivity. 532 fills the signature and gender texts from a
 * UserSignatureInfo. 544 confirms the gender change and saves userId as the stored sex. Other
 * codes are ignored.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.UserSignatureInfo;
import com.garretix.util.UserPrefs;

class UserInfoHandler extends Handler {
    final UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity,
                        "请检查网络连接", Toast.LENGTH_LONG).show();
                break;
            case 291:
                Toast.makeText(activity, "头像上传成功",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction("com.garretix.user.activities.RegisterActivity");
                activity.sendBroadcast(intent);
                break;
            case 532:
                // msg.obj must be a UserSignatureInfo; a null obj throws at the first getDescribe
                // call.
                UserSignatureInfo signInfo = (UserSignatureInfo) msg.obj;
                // "".equals(null) is false, so a null describe is caught by the second test and
                // also gets the default signature text.
                if ("".equals(signInfo.getDescribe()) || null == signInfo.getDescribe()) {
                    activity.signatureText.setText(activity.getResources().getString(R.string.signature_default));
                } else {
                    activity.signatureText.setText(signInfo.getDescribe());
                }
                String gender = signInfo.getGender();
                // Same codes as the gender dialog: "0" secret, "1" male, "2" female; any other
                // value leaves genderText unchanged.
                if ("0".equals(gender)) {
                    activity.genderText.setText("保密");
                } else if ("1".equals(gender)) {
                    activity.genderText.setText("男");
                } else if ("2".equals(gender)) {
                    activity.genderText.setText("女");
                }
                break;
            case 544:
                Toast.makeText(activity.context, "设置性别成功", Toast.LENGTH_SHORT).show();
                // userId is the field GenderItemClickListener sets to "0", "1" or "2" before
                // calling updateGender.
                UserPrefs.setUserSex(activity.context,activity.userId);
                break;
            default:
                break;
        }
    }
}
