/*
 * Applies request results to NewMessageResultActivity and writes them into its package-visible
 * fields. Every message first dismisses the progress dialog, then what selects the outcome: 0
 * shows a toast, 289 (the activity's loadListWhat, 0x121) installs a new FollowMeAdapter over the
 * returned list, and 290 (addFriendWhat, 0x122) shows a toast and sends a broadcast.
 */
package com.garretix.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.MessageFollowMe;
import com.garretix.util.DialogUtils;

import java.util.List;

class NewMessageHandler extends Handler {
	final NewMessageResultActivity activity;

	NewMessageHandler(NewMessageResultActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.progressDialog);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.context, "请设置网络连接", Toast.LENGTH_LONG).show();
			break;
		case 289:
			activity.followMeList = (List<MessageFollowMe>) msg.obj;
			activity.followAdapter = new FollowMeAdapter(activity.context, activity.followMeList);
			activity.listView.setAdapter(activity.followAdapter);
			// The activity itself is the follow callback, so button clicks reach its
			// onFollowClick.
			activity.followAdapter.setOnFollowClickListener(activity);
			activity.followAdapter.notifyDataSetChanged();
			break;
		case 290:
			Toast.makeText(activity.context, "关注成功", Toast.LENGTH_SHORT).show();
			Intent i = new Intent();
			// Sent with no extras, so only the action string carries meaning to receivers.
			i.setAction("com.garretix.community.searchAndAddFriends");
			activity.sendBroadcast(i);
			break;
		default:
			// Any other code shows the text of msg.obj as the toast.
			Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_LONG).show();
			break;
		}
	}
}
