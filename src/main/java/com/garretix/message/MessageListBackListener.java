/*
 * Closes the message list by finishing its activity when the back view is clicked.
 */
package com.garretix.message;

import android.view.View;

class MessageListBackListener implements View.OnClickListener {

    final MessageListActivity activity;

    MessageListBackListener(final MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
