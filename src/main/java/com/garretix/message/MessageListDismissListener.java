/*
 * Closes the dialog whichever button is pressed and does nothing else, so the message list stays
 * as it was.
 */
package com.garretix.message;

import android.content.DialogInterface;

/**
 * 弹出框取消事件
 */
class MessageListDismissListener implements DialogInterface.OnClickListener {

    final MessageListActivity activity;

    MessageListDismissListener(final MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
