/*
 * Item click listener that passes the clicked position straight to the activity's ad-click
 * handling, without reducing it modulo the data size.
 */
package com.garretix.gameDetail;

import android.view.View;
import android.widget.AdapterView;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final GameGoodsActivity activity;

	GoodsItemClickListener(GameGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.handleAdClick(position);
	}

}
