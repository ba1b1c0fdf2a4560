/*
 * Toggles select-all by the button label. "全选" sends mode 2 and switches the label to "取消全选"; that
 * label sends mode 3 and switches it back. Any other label does nothing.
 */
package com.garretix.hall.downloadView;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
	
	final MyGameActivity activity;

	SelectAllClickListener(MyGameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String btnText = activity.selectAllButton.getText().toString();
		if ("全选".equals(btnText)) {
			activity.downloadManager
					.onModeChanged(2);
			activity.selectAllButton.setText("取消全选");
		} else if ("取消全选".equals(btnText)) {
			activity.downloadManager
					.onModeChanged(3);
			activity.selectAllButton.setText("全选");
		}
	}
}
