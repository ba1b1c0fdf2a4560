/*
 * Opens InventedGiftDetailActivity for one exchange item when its button is clicked, building and
 * starting the Intent with the adapter's context.
 */
package com.garretix.gameDetail;

import android.content.Intent;
import android.view.View;

import com.garretix.market.InventedGiftDetailActivity;
import com.garretix.pojo.MaketCreditsExchangeInfo.MaketInfo;

class ExchangeItemClickListener implements View.OnClickListener {

	final ExchangeListAdapter adapter;
	private final MaketInfo info;

	ExchangeItemClickListener(ExchangeListAdapter adapter, MaketInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				InventedGiftDetailActivity.class);
		// The item's id travels under the extra key "sgid", so the detail screen must read that
		// same key.
		intent.putExtra("sgid", info.getId());
		adapter.context.startActivity(intent);

	}
}
