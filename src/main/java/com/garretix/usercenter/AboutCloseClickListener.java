/*
 * Click listener that closes the About screen by finishing its activity on any click.
 */
package com.garretix.usercenter;

import android.view.View;

class AboutCloseClickListener implements View.OnClickListener {
	
	final AboutActivity activity;
	
	AboutCloseClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
