/*
 * Closes the gifts screen: a click on the attached view finishes the tabbed activity.
 */
package com.garretix.usercenter;

import android.view.View;

class MyGiftsCloseListener implements View.OnClickListener {

	final MyGiftsFragmentActivity activity;
	
	MyGiftsCloseListener(MyGiftsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
