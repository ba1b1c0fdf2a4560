/*
 * On click, asks the card info screen to confirm unbinding the card, through its confirmUnbind
 * method.
 */
package com.garretix.usercenter;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	
	final MyCardsInfoActivity activity;
	
	RefreshClickListener(MyCardsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmUnbind();
	}

}
