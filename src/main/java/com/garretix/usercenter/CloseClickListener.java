/*
 * Closes the card info screen: a click on the attached view finishes the held activity.
 */
package com.garretix.usercenter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final MyCardsInfoActivity activity;
	
	CloseClickListener(MyCardsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
