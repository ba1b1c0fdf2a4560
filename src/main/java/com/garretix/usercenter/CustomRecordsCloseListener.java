/*
 * Click listener that finishes the custom records screen, closing it on any click.
 */
package com.garretix.usercenter;

import android.view.View;

class CustomRecordsCloseListener implements View.OnClickListener {
	
	final CustomRecordsActivity activity;
	
	CustomRecordsCloseListener(CustomRecordsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
