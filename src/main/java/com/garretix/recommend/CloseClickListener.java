/*
 * Click listener that finishes the NewGamesDataActivity passed to its constructor; that activity
 * attaches it to its back button.
 */
package com.garretix.recommend;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final NewGamesDataActivity activity;

	CloseClickListener(NewGamesDataActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
