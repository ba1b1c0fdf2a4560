/*
 * Caches the three cell views, titles and icons of one channel grid row; ChannelGridAdapter keeps
 * it as the row view's tag.
 */
package com.garretix.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChannelGridViewHolder {
	final ChannelGridAdapter adapter;
	View cell1;
	View cell2;
	View cell3;
	TextView title1;
	TextView title2;
	TextView title3;
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ChannelGridViewHolder(ChannelGridAdapter adapter) {
		this.adapter=adapter;
	}
}
