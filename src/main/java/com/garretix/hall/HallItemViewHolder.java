/*
 * Holds the views of one row in a SectionedGameAdapter list, the same set GameItemViewHolder
 * holds, plus a reference back to that adapter.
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
class HallItemViewHolder {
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
     * The adapter this holder was created for, passed in through the constructor.
     */
    final SectionedGameAdapter parent;

    HallItemViewHolder(SectionedGameAdapter parent) {
        this.parent = parent;
    }
}
