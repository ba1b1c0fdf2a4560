/*
 * Groups the check box, icon, title and subtitle views of one message-list row with the
 * MessageListAdapter that created the holder.
 */
package com.garretix.message;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CheckBoxHolder {
	CheckBox checkBox;
	ImageView icon;
	final MessageListAdapter owner;
	TextView subtitleView;
	TextView titleView;

	CheckBoxHolder(MessageListAdapter paramMessageListAdapter) {
		this.owner = paramMessageListAdapter;
	}
}
