/*
 * Drives one row's check box from view lifecycle events, using the view holder it was built with:
 * pause checks the box, resume unchecks it, start shows it and stop hides it.
 */
package com.garretix.message;

import com.garretix.hall.downloadView.ViewLifecycleListener;

class CheckBoxCallback implements ViewLifecycleListener {

	private final CheckBoxHolder holder;
	final MessageListAdapter owner;

	CheckBoxCallback(MessageListAdapter paramMessageListAdapter,
			CheckBoxHolder paramCheckBoxHolder) {
		this.owner = paramMessageListAdapter;
		this.holder = paramCheckBoxHolder;
	}

	public void onPause() {
		this.holder.checkBox.setChecked(true);
	}

	public void onResume() {
		this.holder.checkBox.setChecked(false);
	}

	public void onStart() {
		// 0 and 8 are the values of View.VISIBLE and View.GONE, so stop also frees the box's space
		// in the row.
		this.holder.checkBox.setVisibility(0);
	}

	public void onStop() {
		this.holder.checkBox.setVisibility(8);
	}
}
