/*
 * Opens a task's detail screen from the action button in a GameTaskAdapter row. The row position
 * picks the screen with the same split the adapter uses: positions below gameTaskCount open
 * MyTaskDetailActivity, and the rest open MyTaskDailyDetailActivity. In both cases the task id
 * goes in the "id" extra.
 */
package com.garretix.gameDetail;

import android.content.Intent;
import android.view.View;

import com.garretix.task.MyTaskDailyDetailActivity;
import com.garretix.task.MyTaskDetailActivity;

class TaskItemClickListener implements View.OnClickListener {

	final GameTaskAdapter adapter;
	private final int position;
	private final String taskId;

	TaskItemClickListener(GameTaskAdapter adapter, int position, String taskId) {
		this.adapter = adapter;
		this.position = position;
		this.taskId = taskId;
	}

	@Override
	public void onClick(View v) {
		// Example: with 3 game tasks, position 2 opens the game task screen and position 3 opens
		// the daily one.
		if(position<adapter.gameTaskCount){
			Intent intent = new Intent(adapter.context,
					MyTaskDetailActivity.class);
			intent.putExtra("id", taskId);
			adapter.context.startActivity(intent);
		}else{
			Intent intent = new Intent(adapter.context,
					MyTaskDailyDetailActivity.class);
			intent.putExtra("id", taskId);
			adapter.context.startActivity(intent);
		}
	}
}
