/*
 * Closes MyGameActivity when the back view is clicked.
 */
package com.garretix.hall.downloadView;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final MyGameActivity activity;

	BackClickListener(MyGameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
