/*
 * Handles MyGameActivity's edit button, whose current label acts as its state and decides what a
 * click does.
 */
package com.garretix.hall.downloadView;

import android.view.View;

import com.garretix.R;

class EditToggleClickListener implements View.OnClickListener {
	
	final MyGameActivity activity;

	EditToggleClickListener(MyGameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String editText = activity.editButton.getText().toString();
		// "编辑" sends mode 0 and flips the label to "取消". The bottom bar replaces the SD card bar,
		// and select-all restarts at "全选".
		if (editText.equals("编辑")) {
			activity.downloadManager
					.onModeChanged(0);
			activity.editButton.setText("取消");
			activity.editButton
					.setTextColor(activity.getResources().getColor(
							R.color.white));
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.sdCardProgressBar.setVisibility(View.GONE);
			activity.selectAllButton.setText("全选");
		} else if (editText.equals("取消")) {
			activity.downloadManager
					.onModeChanged(1);
			activity.downloadManager
					.onModeChanged(3);
			activity.editButton.setText("编辑");
			activity.bottomBar.setVisibility(View.GONE);
			activity.sdCardProgressBar.setVisibility(View.VISIBLE);
		} else {
			activity.downloadManager.addSelectedUpdates();
		}
	}
}
