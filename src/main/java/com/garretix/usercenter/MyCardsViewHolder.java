/*
 * Caches the four child views of one gift list row so that a recycled row can be rebound without
 * lookups.
 */
package com.garretix.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

class MyCardsViewHolder {
	
	final MyCardsAdapter adapter;
	
	ImageView logo;
	ImageView statusIcon;
	TextView title;
	TextView expireText;

	MyCardsViewHolder(MyCardsAdapter adapter) {
		this.adapter = adapter;
	}

}
