/*
 * Receives request results for the auto-login screen and always dismisses the loading dialog
 * first. Code 0 asks the user to set up a network, 4096 reports a successful login and closes the
 * screen, and any other code shows the message object's text.
 */
package com.garretix.activitis;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

class AutoLoginHandler extends Handler{

	final AutoLoginActivity activity;
	
	AutoLoginHandler(AutoLoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch(msg.what){
		case 0:
			Toast.makeText(activity, "请设置网络连接", Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		case 4096:
			Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		}
	}
}
