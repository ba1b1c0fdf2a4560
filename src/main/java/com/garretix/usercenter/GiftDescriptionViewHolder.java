/*
 * Holds the text and image views of one description row so that a recycled row can be rebound
 * without lookups.
 */
package com.garretix.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

final class GiftDescriptionViewHolder {
	
	final GiftDescriptionAdapter adapter;
	
	TextView infoText;
	ImageView imageView;

	GiftDescriptionViewHolder(GiftDescriptionAdapter adapter) {
		this.adapter = adapter;
	}
}
