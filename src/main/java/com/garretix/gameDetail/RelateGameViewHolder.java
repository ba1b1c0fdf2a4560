/*
 * Caches a related-game cell's logo and name views; RelateGameAdapter stores it as the cell's tag.
 */
package com.garretix.gameDetail;

import android.widget.ImageView;
import android.widget.TextView;

final class RelateGameViewHolder {

	ImageView logo;

	TextView name;

	final RelateGameAdapter adapter;

	RelateGameViewHolder(RelateGameAdapter adapter) {
		this.adapter = adapter;
	}
}
