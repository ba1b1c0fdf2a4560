/*
 * Handles the search key of AddFriendsActivity's input box. It trims the text and stores it on the
 * activity. Empty input only shows a toast; anything else opens SearchResultActivity with the text
 * as the "searchContent" extra.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final AddFriendsActivity activity;

	SearchEditorActionListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = true;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.searchContent = activity.searchInput.getText().toString().trim();
			if ("".equals(activity.searchContent)) {
				Toast.makeText(activity.context, "请输入搜索内容", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(activity.context, SearchResultActivity.class);
				intent.putExtra("searchContent", activity.searchContent);
				activity.startActivity(intent);
			}
		} else {
			// Returning false for any other action lets the editor fall back to its default
			// handling.
			handled = false;
		}
		return handled;
	}
}
