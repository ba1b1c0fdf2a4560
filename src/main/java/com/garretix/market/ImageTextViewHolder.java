/*
 * Caches the text and image views of one image_text_item row, together with the ImageTextAdapter
 * that created it.
 */
package com.garretix.market;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextViewHolder {

	final ImageTextAdapter adapter;
	TextView textView;
	ImageView imageView;
	
	ImageTextViewHolder(ImageTextAdapter adaper) {
		this.adapter = adaper;
	}

}
