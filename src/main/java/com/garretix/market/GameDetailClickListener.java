/*
 * Opens GameDetailsActivity for the loaded gift, passing giftInfo.getPhoto() as the "gid" extra.
 * Clicks made before ExchangeHandler has stored giftInfo are ignored, because giftInfo is still
 * null.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;

import com.garretix.gameDetail.GameDetailsActivity;

class GameDetailClickListener implements View.OnClickListener {
	final InventedGiftDetailActivity activity;
	
	
	GameDetailClickListener(InventedGiftDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.giftInfo != null) {
			Intent gameIntent = new Intent(
					activity,
					GameDetailsActivity.class);
			gameIntent.putExtra("gid", activity.giftInfo.getPhoto());
			activity.startActivity(gameIntent);
		}
	}
}
