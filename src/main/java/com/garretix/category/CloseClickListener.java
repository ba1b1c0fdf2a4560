/*
 * Click listener that finishes the given CategoryDetailActivity; that activity uses it for its
 * back button.
 */
package com.garretix.category;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CategoryDetailActivity activity;

    CloseClickListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
