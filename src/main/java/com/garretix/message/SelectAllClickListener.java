/*
 * Drives select-all in MessageListActivity, using selectAllButton's label as the state. One label
 * runs applyItemAction(2) and swaps to the other label, which runs applyItemAction(3) and swaps
 * back; any other text does nothing.
 */
package com.garretix.message;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
	final MessageListActivity activity;

	SelectAllClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = activity.selectAllButton.getText().toString();
		if ("全选".equals(title)) {
			activity.applyItemAction(2);
			activity.selectAllButton.setText("取消全选");
		} else if ("取消全选".equals(title)) {
			activity.applyItemAction(3);
			activity.selectAllButton.setText("全选");
		}
	}
}
