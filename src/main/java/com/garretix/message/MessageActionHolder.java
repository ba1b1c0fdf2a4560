/*
 * Groups the icon, title, subtitle, action button and container of one row with the
 * FollowMeAdapter it was built for; it has no behavior of its own.
 */
package com.garretix.message;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MessageActionHolder {
	ImageView icon;
	TextView titleView;
	TextView subtitleView;
	Button actionButton;
	RelativeLayout container;
	final FollowMeAdapter host;

	MessageActionHolder(FollowMeAdapter paramFollowMeAdapter) {
		this.host = paramFollowMeAdapter;
	}
}
