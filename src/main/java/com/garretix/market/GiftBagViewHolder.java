/*
 * Holds the five views of one gift_item row, plus the adapter that created it; GiftBagAdapter
 * fills it once and rebinds it on each reuse.
 */
package com.garretix.market;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftBagViewHolder {
	final GiftBagAdapter adapter;
	TextView tagView;
	ImageView iconView;
	TextView titleView;
	TextView priceView;
	TextView oldPriceView;
	
	GiftBagViewHolder(GiftBagAdapter adaper){
		this.adapter = adaper;
	}
}
