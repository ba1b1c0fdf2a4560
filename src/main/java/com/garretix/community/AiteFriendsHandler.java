/*
 * Receives results on the main thread for the friend-picking screen. Every message first dismisses
 * the activity's loading dialog. Code 289 then installs the received friend list with a new
 * adapter on the list view. Code 0 shows a network-settings toast, and any other code shows
 * msg.obj's text as a toast.
 */
package com.garretix.community;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.FollowFriendDTO;
import com.garretix.util.DialogUtils;

import java.util.List;

class AiteFriendsHandler extends Handler{
	final AiteFriendsActivity activity;
	 AiteFriendsHandler(AiteFriendsActivity act){
		 activity=act;
	 }
	
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
			case 289:
				activity.friends=(List<FollowFriendDTO>) msg.obj;
				activity.adapter = new FollowFriendAdapter2(activity.context, activity.friends);
				activity.friendsList.setAdapter(activity.adapter);
				break;
			case 0:
				Toast.makeText(activity.context, "请设置网络连接", Toast.LENGTH_LONG).show();
				break;
			default:
				Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;
		}
	}
}
