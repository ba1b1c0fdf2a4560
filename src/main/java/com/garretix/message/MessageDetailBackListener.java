/*
 * Closes the message detail screen by finishing its activity when the back view is clicked.
 */
package com.garretix.message;

import android.view.View;

class MessageDetailBackListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    MessageDetailBackListener(final MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
