/*
 * Receives request results for the binding screen and always dismisses the loading dialog first.
 * Code 0 asks for a network connection, 4096 reports a successful binding and closes the screen,
 * and any other code shows the message object's text.
 */
package com.garretix.activitis;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

class BindingHandler extends Handler{
	final BindingActivity activity;
	
	BindingHandler(BindingActivity activity){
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
			Toast.makeText(activity, "绑定成功", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		}
	}
}
