/*
 * Opens the gift detail screen for a tapped gift and passes that gift's id as the "id" extra.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.request.GiftCodeItem;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
	
	final GameGiftsFragment fragment;
	
	GiftItemClickListener(GameGiftsFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Positions are shifted by one, so tapping the first gift row gives position 1, which reads
	 * gifts index 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pull-to-refresh header takes list position 0
		GiftCodeItem entity = this.fragment.gifts
				.get(position - 1);
		Intent intent2 = new Intent(this.fragment.activity,
				MyInventedGiftDetailActivity.class);
		intent2.putExtra("id", entity.getId());
		this.fragment.activity.startActivity(intent2);
	}
	
}
