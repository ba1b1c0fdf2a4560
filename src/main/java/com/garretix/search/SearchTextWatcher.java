/*
 * Watches the search box and, only when the text becomes empty, sends message 275 to the
 * activity's handler; the other two callbacks do nothing.
 */
package com.garretix.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box watcher: clearing the text brings the tags back and hides the result list.
 */
class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, so deleting the last character and setting empty text both send
		// 275, and non-empty text sends nothing.
		if (s.length() == 0) {
			activity.handler.sendEmptyMessage(275);
		}
	}
}
