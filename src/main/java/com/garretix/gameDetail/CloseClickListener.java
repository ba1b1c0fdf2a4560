/*
 * Closes the GameTasksActivity it holds by calling finish() whenever the view it is attached to is
 * clicked.
 */
package com.garretix.gameDetail;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final GameTasksActivity activity;

	CloseClickListener(GameTasksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
