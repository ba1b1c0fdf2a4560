/*
 * Closes the city picker by finishing its activity when the back view is clicked.
 */
package com.garretix.players;

import android.view.View;

class CitiesListBackListener implements View.OnClickListener {

    final CitiesListActivity activity;

    CitiesListBackListener(final CitiesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
