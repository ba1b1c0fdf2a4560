/*
 * Closes the daily task detail screen on click by finishing the activity it holds.
 */
package com.garretix.task;

import android.view.View;

class DailyDetailBackListener implements View.OnClickListener {
	final MyTaskDailyDetailActivity activity;

	DailyDetailBackListener(MyTaskDailyDetailActivity myTaskDailyDetailActivity) {
		this.activity = myTaskDailyDetailActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
