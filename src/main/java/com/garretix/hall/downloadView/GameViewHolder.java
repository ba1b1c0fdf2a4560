/*
 * Holds one game row's views, found once when the row is inflated and reused on each later bind
 * through the view's tag.
 */
package com.garretix.hall.downloadView;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class GameViewHolder {
  final GameListAdapter adapter;
  TextView nameText;
  TextView sizeText;
  TextView versionText;
  ImageView icon;
  RatingBar ratingBar;
  Button launchButton;
  ImageView badge;

  GameViewHolder(GameListAdapter adapter) {
    this.adapter = adapter;
  }
}
