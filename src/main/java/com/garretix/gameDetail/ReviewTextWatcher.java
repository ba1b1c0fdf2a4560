/*
 * Updates the activity's gradeText counter after every edit, as the typed length over 50, e.g.
 * "12/50"; the other two callbacks do nothing.
 */
package com.garretix.gameDetail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 评论输入字数监听：显示已输入字数/50
 */
class ReviewTextWatcher implements TextWatcher {

    final SendCommentsActivity activity;

    ReviewTextWatcher(SendCommentsActivity act) {
        activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.gradeText.setText(s.length() + "/50");
    }

}
