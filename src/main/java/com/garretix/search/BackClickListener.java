/*
 * Closes the search screen by finishing the activity when the back icon is clicked.
 */
package com.garretix.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SearchActivity activity;

    BackClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
