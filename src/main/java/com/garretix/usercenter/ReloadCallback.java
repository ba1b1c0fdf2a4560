/*
 * Cancel listener for the card info screen; the cancel action calls unbindCard on that activity.
 */
package com.garretix.usercenter;

import com.garretix.widget.OnCancelListener;

class ReloadCallback implements OnCancelListener {

	final MyCardsInfoActivity activity;
	
	ReloadCallback(MyCardsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.unbindCard();
	}

}
