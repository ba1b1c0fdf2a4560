package com.garretix.category;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.recommend.RoundProgressBar;

/**
 * Per-row view cache. The views are filled in by createViewHolder and stay tied to one inflated
 * row while that row is recycled.
 */
class ViewHolder2 {
    final GameCategoryAdapter adapter;
    Button actionButton;
    ImageView goodsIcon;
    ImageView tasksIcon;
    ImageView logoView;
    RatingBar ratingBar;
    RoundProgressBar progressBar;
    LinearLayout progressLayout;
    TextView infoView;
    TextView nameView;
    RelativeLayout rootLayout;
    TextView reviewTag;
    TextView speedView;
    TextView statusView;
    View clickArea;
    /** The id of the game this row shows now; listeners of a game it showed before leave it alone. */
    String gameId;

    ViewHolder2(GameCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
