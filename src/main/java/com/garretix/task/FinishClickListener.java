/*
 * Click listener that closes the TaskForGameActivity it was built with by calling finish on it.
 */
package com.garretix.task;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final TaskForGameActivity activity;
	
	FinishClickListener(TaskForGameActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		this.activity.finish();
	}
}
