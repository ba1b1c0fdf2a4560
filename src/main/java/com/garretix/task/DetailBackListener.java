/*
 * Closes the game task detail screen on click by finishing the activity it holds.
 */
package com.garretix.task;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
	final MyTaskDetailActivity activity;

	DetailBackListener(MyTaskDetailActivity myTaskDetailActivity) {
		this.activity = myTaskDetailActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
