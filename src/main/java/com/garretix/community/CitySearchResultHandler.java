/*
 * Applies city search results to CitySearchResultActivity. Every message first dismisses the
 * activity's loading dialog. Code 289 builds a new CitySearchResultAdapter over the list in
 * message.obj, registers the activity as its follow listener and shows or hides the empty-text
 * view. Code 290 shows a short toast and sends a broadcast. Code 0 shows a fixed toast, and any
 * other code shows message.obj as text.
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class CitySearchResultHandler extends Handler
{

    CitySearchResultHandler(CitySearchResultActivity citysearchresultactivity)
    {
        super();
        activity = citysearchresultactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch(message.what)
        {
        case 0:
            Toast.makeText(activity.context, "\u8BF7\u8BBE\u7F6E\u7F51\u7EDC\u8FDE\u63A5", Toast.LENGTH_LONG).show();
            break;

        case 289:
            activity.results = new ArrayList();
            // message.obj must be the List of results.
            activity.results = (List)message.obj;
            // A new adapter is made for every result, so the follow listener has to be registered
            // again, as the next lines do.
            activity.adapter = new CitySearchResultAdapter(activity.context, activity.results);
            activity.resultList.setAdapter(activity.adapter);
            activity.adapter.setFollowListener(activity);
            if(activity.results.size() > 0)
            {
                // 8 is View.GONE; the 0 used further down is View.VISIBLE.
                activity.emptyText.setVisibility(8);
                break;
            }
            // When there are no results, a fixed message shows in emptyText in place of list
            // content.
            activity.emptyText.setText("\u5F88\u62B1\u6B49,\u8FD8\u6CA1\u6709\u641C\u7D22\u7ED3\u679C");
            activity.emptyText.setVisibility(0);
            break;

        case 290:
            Toast.makeText(activity.context, "\u5173\u6CE8\u6210\u529F", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The broadcast carries no extras, so receivers learn only that a follow succeeded.
            intent.setAction("com.garretix.community.searchAndAddFriends");
            activity.sendBroadcast(intent);
            break;

        default:
            // Unknown codes need a non-null message.obj.
            Toast.makeText(activity.context, message.obj.toString(), Toast.LENGTH_LONG).show();
            break;
        }
    }

    final CitySearchResultActivity activity;
}
