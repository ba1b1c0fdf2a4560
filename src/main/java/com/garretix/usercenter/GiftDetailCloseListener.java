/*
 * Closes the entity gift detail screen: a click on the attached view finishes that activity.
 */
package com.garretix.usercenter;

import android.view.View;

class GiftDetailCloseListener implements View.OnClickListener {

	final MyEntityGiftDetailActivity activity;
	
	GiftDetailCloseListener(MyEntityGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
