/*
 * Click listener that closes InventedGiftDetailActivity by calling its finish() on any click.
 */
package com.garretix.market;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final InventedGiftDetailActivity activity;
	
	
	FinishClickListener(InventedGiftDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
