package com.garretix.hall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.recommend.RoundProgressBar;

/**
 * Caches one row's child views so recycled rows skip findViewById; every view field is set once at
 * inflation.
 */
class ViewHolder
{
  RelativeLayout backgroundLayout;
  RelativeLayout containerLayout;
  ImageView logo;
  TextView nameText;
  RatingBar ratingBar;
  TextView countText;
  ImageView goodsBadge;
  ImageView tasksBadge;
  LinearLayout progressLayout;
  TextView statusText;
  RoundProgressBar progressBar;
  TextView actionText;
  RelativeLayout progressContainer;
  Button actionButton;
  View clickArea;
  ImageView statusIcon;
  /** The id of the game this row shows now; listeners of a game it showed before leave it alone. */
  String gameId;
  /**
   * Holds its adapter reference for the life of the row view.
   */
  final GamesAdapter owner;

  ViewHolder(GamesAdapter paramGamesAdapter)
  {
    this.owner = paramGamesAdapter; 
  }
}
