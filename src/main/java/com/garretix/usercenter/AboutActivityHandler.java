/*
 * Handles messages for AboutActivity, and every message first dismisses the activity's loading
 * dialog. Code 0 asks for a network connection, code 289 may offer a version update, and any other
 * code toasts the text of the message object.
 */
package com.garretix.usercenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.VersionModel;
import com.garretix.util.DialogUtils;

class AboutActivityHandler extends Handler{
		final AboutActivity activity;
		AboutActivityHandler(AboutActivity parent) {
			this.activity=parent;
		}
		@Override
		public void handleMessage(Message msg) {
			DialogUtils.dismissDialog(activity.loadingDialog);
			switch (msg.what) {
			case 0:
				Toast.makeText(activity, "请设置网络连接", Toast.LENGTH_LONG).show();
				break;
			case 289:
				VersionModel versionModel = new VersionModel();
				versionModel = (VersionModel) msg.obj;
				String downloadUrl = versionModel.getLink();
				String is_enforce =versionModel.getIs_enforce();
				// Only an is_enforce value of "0" or "1" opens the confirm dialog with the link
				// and the update texts; any other value, null included, shows nothing.
				if("0".equals(is_enforce)||"1".equals(is_enforce)){
					activity.showConfirmDialog(
							downloadUrl,
							is_enforce,
							versionModel
									.getUpdate_msg(),
							versionModel
									.getUpdate_info());
				}
				break;
			default:
				Toast.makeText(activity, 
						msg.obj.toString(), Toast.LENGTH_LONG).show();
			}
		}
	}
