/*
 * Result handler for the avatar upload screen that dismisses loadingDialog before acting on
 * msg.what. 0 shows a network prompt. 291 confirms success, calls notifyLoginUserChanged and opens
 * UpLoadUserPhotoList. Any other code toasts msg.obj.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

class UploadPhotoHandler extends Handler{
    final UpLoadUserPhoto activity;

    UploadPhotoHandler(UpLoadUserPhoto activity){
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Dismissed first so every outcome, including failures, closes the dialog.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 0:
                Toast.makeText(activity.context, "请检查网络连接",
                        Toast.LENGTH_LONG).show();
                break;
            case 291:
                Toast.makeText(activity.context, "头像上传成功",
                        Toast.LENGTH_SHORT).show();
                // Called before the list screen is started.
                activity.notifyLoginUserChanged();
                Intent intent2 = new Intent(activity.context, UpLoadUserPhotoList.class);
                activity.startActivity(intent2);
                break;
            default:
                // Any other code expects a non-null obj, whose text is shown.
                Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }
}
