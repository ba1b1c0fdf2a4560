/*
 * Holds the views of one game list row. They are looked up once in GameListAdapter.getView and
 * stored as the row view's tag, so the click listener and download callbacks update that same row
 * later.
 */
package com.garretix.hall;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.recommend.RoundProgressBar;

/**
 * アイテムビューホルダ
 */
final class GameItemViewHolder {
    ImageView icon;
    TextView title;
    RatingBar ratingBar;
    TextView size;
    TextView downloadCount;
    Button actionButton;
    LinearLayout progressLayout;
    RoundProgressBar progressBar;
    TextView statusText;
    TextView actionText;
    RelativeLayout root;

    /**
     * Back-reference to the adapter whose getView created this holder.
     */
    final GameListAdapter adapter;

    GameItemViewHolder(GameListAdapter adapter) {
        this.adapter = adapter;
    }
}
