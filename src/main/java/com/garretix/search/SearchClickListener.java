/*
 * Searches for the box text when the search icon is clicked. The text is not trimmed, so only a
 * truly empty box shows the prompt toast and posts 275.
 */
package com.garretix.search;

import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyword = activity.searchBox.getText().toString();
		if ("".equals(activity.keyword)) {
			Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			activity.handler.sendEmptyMessage(275);
		} else {
			activity.controller
					.search(activity.keyword, activity.resultList);
		}
	}
}
