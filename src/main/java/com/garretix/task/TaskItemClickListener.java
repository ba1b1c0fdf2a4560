/*
 * Item-click handler for the game-task list. It shows the login popup while the stored uid is "0",
 * and otherwise opens MyTaskDetailActivity with the tapped task's id.
 */
package com.garretix.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.GetMyTask;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final TaskForGameActivity activity;
	
	TaskItemClickListener(TaskForGameActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("0".equals(UserPrefs.getUid(this.activity)))
			LoginPopup.show(this.activity);
		else {
			Intent intent = new Intent(this.activity, MyTaskDetailActivity.class);
			// Row positions run one ahead of gameTasks indices. For example, tapping position 1
			// passes the id of gameTasks.get(0).
			intent.putExtra("id", this.activity.gameTasks.get(position - 1).getId());
			this.activity.startActivity(intent);
		}
	}
}
