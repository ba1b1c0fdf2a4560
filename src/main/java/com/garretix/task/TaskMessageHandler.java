/*
 * Handles replies for the game-task screen, and every message first dismisses the activity's
 * progress dialog. what 0 shows the network-error toast. what 289 loads a GetMyTask page into the
 * list, and any other what shows msg.obj as a long toast.
 */
package com.garretix.task;

import com.garretix.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.pojo.GetMyTask;
import com.garretix.util.DialogUtils;

class TaskMessageHandler extends Handler {
	final TaskForGameActivity activity;
	
	TaskMessageHandler(TaskForGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(this.activity.progressDialog);
		switch (msg.what) {
		case 0:
			Toast.makeText(this.activity, this.activity.getResources().getString(R.string.notification_net_error), Toast.LENGTH_LONG).show();
			return;
		case 289:
			// Without a taskList the reply is dropped, but the dialog has already been dismissed.
			if (this.activity.taskList != null) {
				// The first page replaces gameTasks and builds the GameTaskAdapter. Later pages
				// are appended to gameTasks, and the existing adapter is notified.
				if (this.activity.adapter == null) {
					GetMyTask data = (GetMyTask)msg.obj;
		              this.activity.setGameTasks(data.getGame_task());
		              this.activity.adapter = new GameTaskAdapter(this.activity.gameTasks, this.activity.context);
		              this.activity.taskList.setAdapter(this.activity.adapter);
					} else {
						GetMyTask data = (GetMyTask)msg.obj;
		              this.activity.appendTasks(data.getGame_task());
		              this.activity.adapter.notifyDataSetChanged();		
					}
	          
					// Stops the pull-to-refresh indicator on both the first-page and later-page
					// paths.
					this.activity.taskList.onRefreshComplete();
			}
			return;
		default:
			Toast.makeText(this.activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
