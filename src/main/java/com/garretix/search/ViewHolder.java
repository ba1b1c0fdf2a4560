package com.garretix.search;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.recommend.RoundProgressBar;

final class ViewHolder {
	ImageView logo;

	RatingBar rating;

	TextView name;

	TextView size;

	TextView downloadNumber;

	Button downloadButton;

	LinearLayout progressLayout;

	RoundProgressBar progressBar;

	TextView progressText;

	RelativeLayout downloadControl;

	TextView downloadText;
	ImageView goodsIcon;
	ImageView taskIcon;
	/** The id of the game this row shows now; listeners of a game it showed before leave it alone. */
	String gameId;
	
	final GameListAdapter adapter;
	ViewHolder(GameListAdapter adapter) {
		this.adapter = adapter;
	}
}
