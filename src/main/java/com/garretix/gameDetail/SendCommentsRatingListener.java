/*
 * Copies the rating bar's value to the activity as a whole-number grade, truncated, so 3.5 stars
 * stores 3.
 */
package com.garretix.gameDetail;

import android.widget.RatingBar;

/**
 * 进入发布评论界面后点击评论结果监听
 *
 *
 */

class SendCommentsRatingListener implements RatingBar.OnRatingBarChangeListener {

    final SendCommentsActivity activity;

    SendCommentsRatingListener(SendCommentsActivity act) {
        activity = act;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratingBar.setRating(rating);
        activity.grade=(int) rating;
    }

}
