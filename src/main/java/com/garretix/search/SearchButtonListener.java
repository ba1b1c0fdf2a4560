/*
 * Searches for the clicked tag button's text. It copies the text into the search box with the
 * cursor at the end, then searches only when the text is non-empty and the result list exists.
 */
package com.garretix.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

class SearchButtonListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchButtonListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyword = ((Button) v).getText().toString();
		activity.searchBox.setText(activity.keyword);
		activity.searchBox.setSelection(activity.keyword.length());
		if (!TextUtils.isEmpty(activity.keyword)
				&& activity.resultList != null) {
			activity.controller.search(activity.keyword,
					activity.resultList);
		}
	}
}
