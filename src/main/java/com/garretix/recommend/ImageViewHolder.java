/*
 * Caches one category cell's icon and title views for RecommendImageAdapter to reuse.
 */
package com.garretix.recommend;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {
	final RecommendImageAdapter owner;
	ImageViewHolder(RecommendImageAdapter owner) {
		this.owner = owner;
	}
	
	ImageView icon;
	TextView title;
}
