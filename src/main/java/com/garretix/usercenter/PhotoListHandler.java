/*
 * Result handler for the photo-list upload screen that dismisses progressDialog before acting on
 * msg.what. 0 shows a network prompt. 294 stores the upload configuration carried in msg.obj. 295
 * opens a homepage for the current uid and then calls ActivityStack.finishActivities. Any other
 * code toasts msg.obj.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.community.PersonalHomepageActivity;
import com.garretix.pojo.QiNiuImgConfigInfo;
import com.garretix.user.activities.UnLoginPersonalHomePageActivity;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;

class PhotoListHandler extends Handler {
    final UpLoadUserPhotoList activity;

    PhotoListHandler(UpLoadUserPhotoList activity) {
        super();
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.progressDialog);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.activityContext, "请设置网络连接", Toast.LENGTH_LONG)
                        .show();
                break;
            case 294:
                activity.imgConfig = new QiNiuImgConfigInfo();
                // msg.obj must be a QiNiuImgConfigInfo or the cast throws; PhotoUploadTask reads
                // token, host and prefix from imgConfig, so this message has to arrive before
                // uploads start.
                activity.imgConfig = (QiNiuImgConfigInfo) msg.obj;
                break;
            case 295:
                String uid = UserPrefs.getUid(activity.activityContext);
                // A uid of "0" opens the logged-out homepage; any other uid opens
                // PersonalHomepageActivity with that uid under send_invitation_user_id.
                if("0".equals(uid)) {
                    Intent intent1 = new Intent(activity.activityContext,
                            UnLoginPersonalHomePageActivity.class);
                    activity.startActivity(intent1);
                }else{
                    Intent intent2 = new Intent(activity.activityContext,
                            PersonalHomepageActivity.class);
                    intent2.putExtra("send_invitation_user_id",uid);
                    activity.startActivity(intent2);
                }
                // Called after either startActivity, so the next screen is already launched when
                // finishActivities runs.
                ActivityStack.finishActivities(activity.activityContext);
                break;
            default:
                // Other codes need a non-null msg.obj, since its text is shown.
                Toast.makeText(activity.activityContext, msg.obj.toString(), Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }
}
