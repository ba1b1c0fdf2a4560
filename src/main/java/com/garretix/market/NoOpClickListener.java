/*
 * Gives a view a click listener tied to RealGiftBagActivity, where a click produces no effect.
 */
package com.garretix.market;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
	final RealGiftBagActivity activity;
	NoOpClickListener(RealGiftBagActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) { // intentionally does nothing
		
	}
}
