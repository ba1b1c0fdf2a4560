/*
 * Keeps the four TextViews of one store row so StoreAdapter can rebind them without calling
 * findViewById again.
 */
package com.garretix.players;

import android.widget.TextView;

final class ViewHolder {
	final StoreAdapter adapter;

	TextView nameView;
	TextView timeView;
	TextView phoneView;
	TextView addressView;

	ViewHolder(StoreAdapter adapter) {
		this.adapter = adapter;
	}
}
