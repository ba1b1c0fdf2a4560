/*
 * Asks MyGameActivity's download controller to delete its selected entries when the delete button
 * is clicked.
 */
package com.garretix.hall.downloadView;

import android.view.View;

class ManageClickListener implements View.OnClickListener {
	
	final MyGameActivity activity;

	ManageClickListener(MyGameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.downloadManager.deleteSelected();
	}
}
