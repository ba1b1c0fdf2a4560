/*
 * Confirm listener for the card info screen; confirming runs no action at all.
 */
package com.garretix.usercenter;

import com.garretix.widget.OnConfirmListener;

class EmptyCallback implements OnConfirmListener{

	final MyCardsInfoActivity activity;
	
	EmptyCallback(MyCardsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {			
	}

}
