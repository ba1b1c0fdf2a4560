/*
 * Caches the five views of one record row so a reused row skips findViewById lookups.
 */
package com.garretix.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

class CustomRecordViewHolder {

	final CustomRecordsAdapter adapter;
	
	ImageView logo;
	TextView orderNumber;
	TextView title;
	TextView createTime;
	TextView amount;
	
	CustomRecordViewHolder(CustomRecordsAdapter adapter) {
		this.adapter = adapter;
	}
}
