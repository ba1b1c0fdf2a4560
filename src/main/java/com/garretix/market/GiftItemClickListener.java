/*
 * Opens PhysicalCommodityActivity for the tapped gift. The click position indexes
 * activity.exchangeInfo's item list, the chosen item is stored in activity.marketInfo, and its id
 * goes along as the "maket_id" extra.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.MaketCreditsExchangeInfo.MaketInfo;

class GiftItemClickListener implements AdapterView.OnItemClickListener{
	final RealGiftBagActivity activity;
	GiftItemClickListener(RealGiftBagActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent();
		intent.setClass(activity.context, PhysicalCommodityActivity.class);
		activity.marketInfo = activity.exchangeInfo.getMaketInfo().get(position);
		intent.putExtra("maket_id", activity.marketInfo.getId());
		activity.startActivity(intent);		
	}
}
