/*
 * Starts a search when the keyboard's search action fires, using the trimmed box text. Empty text
 * shows a prompt toast instead and posts 275 so the tags stay in view.
 */
package com.garretix.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class EditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	EditorActionListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.keyword = activity.searchBox.getText().toString()
					.trim();
			if ("".equals(activity.keyword)) {
				Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_LONG).show();
				activity.handler
						.sendEmptyMessage(275);
			} else {
				activity.controller.search(activity.keyword,
						activity.resultList);
			}
			handled = true;
		}
		// Returns true only for the search action, so other actions keep their default handling.
		return handled;
	}
}
