/*
 * Handles results posted back to a ChannelActivity. Every message first dismisses the activity's
 * loading dialog, and then its what code picks the action. Code 384 puts a list of channels into
 * the grid, and 385 hands the selected IDs back to the caller before finishing the activity. Codes
 * 0 and 20 show toasts built from string resources, and any other code shows message.obj as text.
 * The handler reads and writes the activity's fields directly, so those fields must be set before
 * any message arrives.
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.util.DialogUtils;

import java.util.List;

class ChannelActivityHandler extends Handler
{

    ChannelActivityHandler(ChannelActivity channelactivity)
    {
        super();
        activity = channelactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Dismissing before the switch ends the loading state for every outcome, error codes
        // included.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch(message.what)
        {
        case 0:
            Toast.makeText(activity.mContext, activity.getString(R.string.data_null), Toast.LENGTH_LONG).show();
            break;

        case 20:
            Toast.makeText(activity.mContext, activity.getString(R.string.json_parse_error), Toast.LENGTH_LONG).show();
            break;

        case 384:
            // message.obj must be a List of channels; it becomes the activity's list by reference.
            activity.channels = (List)message.obj;
            // The adapter and its grid binding are created only on the first result; later results
            // reuse the same adapter and just notify it.
            if(activity.adapter == null)
            {
                activity.adapter = new ChannelAdapter(activity.mContext, activity.channels, activity.channelMode);
                activity.channelGrid.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
            // The activity is set as the adapter's listener after every result, not only when the
            // adapter is first made.
            activity.adapter.setListener(activity);
            break;

        case 385:
            // When nothing was selected, the activity finishes without setting a result or sending
            // a broadcast.
            if(activity.selectedIds != null)
            {
                Intent intent = new Intent();
                intent.putExtra("frist_recommend_channal", activity.selectedIds);
                activity.setResult(1, intent);
                Intent intent1 = new Intent();
                intent1.setAction("com.garretix.community.ChannelActivity");
                // The broadcast uses the same extra key as the result intent, so receivers and the
                // caller read the IDs the same way.
                intent1.putExtra("frist_recommend_channal", activity.selectedIds);
                activity.sendBroadcast(intent1);
            }
            activity.finish();
            break;

        default:
            // Unknown codes need a non-null message.obj, whose text is shown.
            Toast.makeText(activity.mContext, message.obj.toString(), Toast.LENGTH_LONG).show();
            break;
        }
    }

    final ChannelActivity activity;
}
