/*
 * Asks the server for another set of keyword tags, sending "1" as the change value.
 */
package com.garretix.search;

import android.view.View;

class HotWordListener implements View.OnClickListener {
	final SearchActivity activity;

	HotWordListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestKeywords("1");
	}
}
