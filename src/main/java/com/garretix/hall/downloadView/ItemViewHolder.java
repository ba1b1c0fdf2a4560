/*
 * Holds the views of one download-list row so listeners such as GameActionClickListener can read
 * and change them, together with the adapter that owns the row.
 */
package com.garretix.hall.downloadView;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	ImageView icon;
	TextView title;
	TextView detailText;
	TextView statusText;
	ImageView arrowIcon;
	Button actionButton;
	TextView actionLabel;
	final DownloadListAdapter adapter;

	ItemViewHolder(DownloadListAdapter adapter) {
		this.adapter = adapter;
	}
}
