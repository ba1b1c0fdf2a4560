/*
 * Click handler that closes the score activity by finishing it.
 */
package com.garretix.usercenter;

import android.view.View;

class ScoreCloseListener implements View.OnClickListener {

	final MyScoreActivity activity;

	ScoreCloseListener(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
