/*
 * Caches a game task row's views so GameTaskAdapter looks them up only when the row is first
 * inflated.
 */
package com.garretix.task;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GameTaskViewHolder {
	final GameTaskAdapter adapter;
	TextView titleText;
	TextView timeText;
	ImageView icon;
	Button actionButton;
	ImageView doneIcon;

	GameTaskViewHolder(GameTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
