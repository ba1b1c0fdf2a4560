/*
 * Opens the detail screen for a tapped row in the task list of GameTasksActivity. It maps the
 * position back onto activity.myTask in the same order as GameTaskAdapter, game tasks first and
 * then daily tasks. activity.myTask must already have been set by GameTasksHandler.
 */
package com.garretix.gameDetail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garretix.task.MyTaskDailyDetailActivity;
import com.garretix.task.MyTaskDetailActivity;
import com.garretix.util.UserPrefs;

class GameTasksItemClickListener implements AdapterView.OnItemClickListener {

	final GameTasksActivity activity;
	
	GameTasksItemClickListener(GameTasksActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        // A uid of "0" is treated as not signed in, and only a toast is shown.
        if ("0".equals(UserPrefs.getUid(activity.context))) {
            Toast.makeText(activity.context, "您还有没登录", Toast.LENGTH_SHORT).show();
        } else {
            if (activity.myTask.getGame_task() != null) {
                // Positions past the game tasks belong to the daily list. With 3 game tasks,
                // position 4 gives 4 + 1 > 3 and opens daily task 4 - 3 = 1.
                if ((position + 1) > activity.myTask.getGame_task().size()) {

                    Intent it = new Intent(activity.context, MyTaskDailyDetailActivity.class);
                    it.putExtra(
                            "id",
                            activity.myTask.getDaily_task()
                                    .get(position - activity.myTask.getGame_task().size()).getId());
                    activity.startActivity(it);
                } else {
                    Intent it = new Intent(activity.context, MyTaskDetailActivity.class);
                    it.putExtra("id", activity.myTask.getGame_task().get(position).getId());
                    activity.startActivity(it);
                }

            } else if (activity.myTask.getDaily_task() != null) {

                Intent it = new Intent(activity.context, MyTaskDailyDetailActivity.class);
                it.putExtra("id", activity.myTask.getDaily_task().get(position).getId());
                activity.startActivity(it);
            }
        }

    }
}
