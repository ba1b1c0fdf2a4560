/*
 * Closes the image viewer when a pager image is tapped, by finishing the adapter's activity.
 */
package com.garretix.activitis;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final MyPagerAdapter adapter;

	CloseClickListener(MyPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.finish();
	}
}
