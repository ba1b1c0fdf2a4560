/*
 * Opens the gift detail screen for a tapped exchange-list row and passes that item's id as the
 * sgid extra.
 */
package com.garretix.gameDetail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.market.InventedGiftDetailActivity;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
	
	final GameGoodsActivity activity;
	
	GiftItemClickListener(GameGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ----------------------点击了下面兑换列表
		final Intent intent = new Intent(activity.context, InventedGiftDetailActivity.class);
		// Row positions are offset from list indices by 2 when gameId is null and by 1 otherwise,
		// so position 3 reads index 1 or index 2.
		if (activity.gameId == null) {
			intent.putExtra("sgid", activity.getExchangeInfos().get(position - 2).getId());// 兑换物id
		} else {
			intent.putExtra("sgid", activity.getExchangeInfos().get(position - 1).getId());// 兑换物id
		}
		activity.startActivity(intent);
	}

}
