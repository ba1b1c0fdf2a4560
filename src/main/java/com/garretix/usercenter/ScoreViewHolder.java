/*
 * Caches the three text views of a score row so recycled rows skip view lookups.
 */
package com.garretix.usercenter;

import android.widget.TextView;

class ScoreViewHolder {
	TextView descriptionText;
	TextView dateText;
	TextView countText;
	final ScoreAdapter adapter;

	ScoreViewHolder(ScoreAdapter adapter) {
		this.adapter = adapter;
		
	}
}
