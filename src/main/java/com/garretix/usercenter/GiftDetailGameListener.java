/*
 * Click handler that opens the game detail screen for the gift's game, passing its id under the
 * gid extra, and does nothing while the gift info has not been loaded.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.View;

import com.garretix.gameDetail.GameDetailsActivity;

class GiftDetailGameListener implements View.OnClickListener {

	final MyInventedGiftDetailActivity activity;

	GiftDetailGameListener(MyInventedGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.giftInfo != null) {
			Intent intent = new Intent(activity, GameDetailsActivity.class);
			intent.putExtra("gid", activity.giftInfo.getGame_id());
			activity.startActivity(intent);
		}
	}

}
