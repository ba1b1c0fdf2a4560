package com.garretix.recommend;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View references for one game row, kept so the row is built once and reused; the fields are
 * filled by the adapter.
 */
public class GameViewHolder{
	final RecommendGameAdapter adapter;
	public GameViewHolder(RecommendGameAdapter a){
		adapter=a;
	}
	ImageView coverImage;
	LinearLayout progressLayout;
	Button downloadButton;
	HorizontalScrollView screenshotScroll;
	ImageView arrowImage;
	RelativeLayout itemLayout;
	TextView actionText;
	View divider;
	ImageView badgeImage;
	ImageView iconImage;
	RoundProgressBar roundProgress;
	TextView statusText;
	TextView descriptionText;
	RatingBar ratingBar;
	TextView nameText;
	TextView sizeText;
	View footerView;
	/** The id of the game this row shows now; listeners of a game it showed before leave it alone. */
	String gameId;
}
