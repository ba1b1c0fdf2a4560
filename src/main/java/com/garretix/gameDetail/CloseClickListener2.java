/*
 * Click listener that closes the goods activity by calling finish on the activity it was given.
 */
package com.garretix.gameDetail;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	
	final GameGoodsActivity activity;
	
	CloseClickListener2(GameGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
