/*
 * Closes RealGiftBagActivity by calling finish() when the attached view is clicked.
 */
package com.garretix.market;

import android.view.View;

class GiftBagCloseListener implements View.OnClickListener{
	final RealGiftBagActivity activity;
	GiftBagCloseListener(RealGiftBagActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
