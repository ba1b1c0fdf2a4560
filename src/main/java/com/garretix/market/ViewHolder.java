/*
 * Plain holder for a GiftAdapter row's icon and text views, tied to its adapter.
 */
package com.garretix.market;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final GiftAdapter owner;
	
	ImageView iconView;
	TextView nameView;
	TextView statusView;
	TextView countView;
	TextView priceView;
	
	
	ViewHolder(GiftAdapter owner) {
		this.owner = owner;
	}
}
