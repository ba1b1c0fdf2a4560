/*
 * Holds the activity it was built with and calls finish on it from onClick; it keeps no other
 * state.
 */
package com.garretix.usercenter;

import android.view.View;

/**
 * Closes the gift detail screen on click.
 */
class InventedGiftCloseListener implements View.OnClickListener {

	final MyInventedGiftDetailActivity activity;

	InventedGiftCloseListener(MyInventedGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
