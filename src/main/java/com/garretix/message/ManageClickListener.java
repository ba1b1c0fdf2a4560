/*
 * On click, asks MessageListActivity to delete the messages currently selected there.
 */
package com.garretix.message;

import android.view.View;

class ManageClickListener implements View.OnClickListener {
	final MessageListActivity activity;

	ManageClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteSelected();
	}

}
