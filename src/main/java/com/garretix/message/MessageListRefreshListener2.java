/*
 * Calls MessageListActivity.markAllRead when the bound view is clicked and does nothing else.
 */
package com.garretix.message;

import android.view.View;

class MessageListRefreshListener2 implements View.OnClickListener {

    final MessageListActivity activity;

    MessageListRefreshListener2(final MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.markAllRead();
    }

}
