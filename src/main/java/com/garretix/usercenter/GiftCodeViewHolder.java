/*
 * Caches the row views the gift code adapter finds once per inflated row, so recycled rows skip
 * repeated view lookups.
 */
package com.garretix.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

class GiftCodeViewHolder {
	ImageView icon;
	TextView titleText;
	TextView expiryText;
	ImageView badge;
	final GiftCodeAdapter adapter;

	GiftCodeViewHolder(GiftCodeAdapter adapter) {
		this.adapter = adapter;
	}
}
