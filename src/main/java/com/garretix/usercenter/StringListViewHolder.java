/*
 * Holds one row's icon and label views so StringListAdapter can reuse them without lookups.
 */
package com.garretix.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

class StringListViewHolder {

	final StringListAdapter adapter;

	ImageView icon;
	TextView label;

	StringListViewHolder(StringListAdapter stringListAdapter) {
		this.adapter = stringListAdapter;
	}
	
}
