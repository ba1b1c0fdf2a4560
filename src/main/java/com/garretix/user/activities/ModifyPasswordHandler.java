/*
 * Handler for ModifyPasswordActivity replies, and each message first dismisses the loading dialog.
 * Code 10 reports success, saves activity.newPassword with the stored phone number and closes the
 * screen. Code 5 and unknown codes show msg.obj as a toast.
 */
package com.garretix.user.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;

class ModifyPasswordHandler extends Handler {

	final ModifyPasswordActivity activity;
	
	ModifyPasswordHandler(ModifyPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
        case 0:
            Toast.makeText(activity, "请设置网络连接", Toast.LENGTH_LONG).show();
            break;
        case 10:
        	Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
        	// newPassword was set by ModifyPasswordSubmitListener before the request, so it holds
        	// the value just sent.
        	UserPrefs.saveWithChannel(activity, activity.newPassword, UserPrefs.getTelNum(activity));
        	activity.finish();
        	break;
        case 5:
        	Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
        	break;
		default:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
        }
    }
	
}
