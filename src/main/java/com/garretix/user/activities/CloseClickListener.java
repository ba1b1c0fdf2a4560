/*
 * Finishes the registration activity when the attached view is clicked, closing the screen with no
 * other cleanup here.
 */
package com.garretix.user.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
final RegisterActivity activity;
    CloseClickListener(RegisterActivity activity1){
        activity=activity1;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
