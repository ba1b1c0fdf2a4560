/*
 * Handles result messages for GameTasksActivity, reading and writing the activity's fields
 * directly. Every message first dismisses the loading dialog. msg.what then selects a
 * connection-error toast, a request-failed toast, the task result, or a toast with the message's
 * own text.
 */
package com.garretix.gameDetail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.GetMyTask;
import com.garretix.util.DialogUtils;

class GameTasksHandler extends Handler {
	
	final GameTasksActivity activity;

	GameTasksHandler(GameTasksActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {

		case 0:
			Toast.makeText(activity.context,
					activity.getString(R.string.info_toast_connect_error), Toast.LENGTH_LONG).show();
			break;

		case 20:
			Toast.makeText(activity.context,
					activity.getString(R.string.info_toast_request_failed), Toast.LENGTH_LONG).show();
			break;

		// On the first success the adapter is created and attached to the list. Later successes
		// replace activity.myTask, but the adapter keeps the GetMyTask and counts it was built
		// with.
		case 313:
			activity.myTask = (GetMyTask) msg.obj;
			if (activity.taskAdapter == null) {
				activity.taskAdapter = new GameTaskAdapter(activity.context, activity.myTask);
				activity.taskListView.setAdapter(activity.taskAdapter);
			}
			break;
			
		// Any other code expects msg.obj to be non-null, because its toString() becomes the toast
		// text.
		default:
			String errorMsg = msg.obj.toString();
			Toast.makeText(activity.context,
					errorMsg, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
