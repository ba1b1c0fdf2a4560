/*
 * Opens the game task detail screen for the row position captured at bind time.
 */
package com.garretix.task;

import android.content.Intent;
import android.view.View;

class GameTaskClickListener implements View.OnClickListener {
	final GameTaskAdapter adapter;
	private final int position;

	GameTaskClickListener(GameTaskAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyTaskDetailActivity.class);
		// The task is looked up at click time. MyTaskDetailActivity reads this extra with
		// getStringExtra; without its image-click extra, it requests Task/getTaskInfo.
		intent.putExtra("id", adapter.tasks.get(this.position).getId());
		adapter.context.startActivity(intent);
	}
}
