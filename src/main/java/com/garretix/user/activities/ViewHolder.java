package com.garretix.user.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.recommend.RoundProgressBar;

/**
 * Holds one row's views so getView need not look them up again on reuse. Callbacks keep it, so
 * they may write to a row that now shows another game.
 */
class ViewHolder {
	RatingBar ratingBar;
	TextView nameText, countText, statusText, speedText, reviewTag;
	Button actionButton;
	RoundProgressBar progressBar;
	ImageView icon, goodsIcon, tasksIcon;
	RelativeLayout background;
	View clickArea;
	LinearLayout progressLayout;
	/** The id of the game this row shows now; listeners of a game it showed before leave it alone. */
	String gameId;
	final GameListAdapter adapter;

	ViewHolder(GameListAdapter adapter) {
		this.adapter = adapter;
	}

}
