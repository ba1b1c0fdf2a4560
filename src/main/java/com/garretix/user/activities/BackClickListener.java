/*
 * Closes the given MyCollectActivity through finish() whenever the view it is attached to is
 * clicked.
 */
package com.garretix.user.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MyCollectActivity activity;

	BackClickListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
