/*
 * Confirms deletion of one message from a dialog: the positive button posts a delete request
 * carrying the current user's uid and this message id, and every button closes the dialog. The
 * reply goes to the list activity's handler with code 290, which MessageListHandler handles by
 * reloading the list and leaving edit mode.
 */
package com.garretix.message;

import android.content.DialogInterface;

import com.garretix.request.SimpleRequest;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class MessageDeleteListener implements DialogInterface.OnClickListener {

    final MessageListActivity activity;
    private final String messageId;

    MessageDeleteListener(final MessageListActivity activity,
            final String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only the positive button sends the request; any other button just dismisses the
            // dialog.
            case DialogInterface.BUTTON_POSITIVE:
                SimpleRequest request = new SimpleRequest("Message/message_del",
                        0);
                String uid = UserPrefs.getUid(activity);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uid", uid));
                params.add(new BasicNameValuePair("id", messageId));
                request.onPrepared(activity.handler, params,
                        290, "post");
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
