/*
 * Applies city shop search results to CitySearchShopActivity. Every message first dismisses the
 * loading dialog. Code 289 builds a new CitySearchShopAdapter over the list in message.obj and
 * shows the empty text only when the list is empty. Code 0 shows a fixed toast, and any other code
 * shows message.obj as text.
 */
package com.garretix.community;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

class CitySearchShopHandler extends Handler
{

    CitySearchShopHandler(CitySearchShopActivity citysearchshopactivity)
    {
        super();
        activity = citysearchshopactivity;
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
            activity.shops = new ArrayList();
            // message.obj must be the List of shops.
            activity.shops = (List)message.obj;
            activity.adapter = new CitySearchShopAdapter(activity.context, activity.shops);
            activity.shopList.setAdapter(activity.adapter);
            if(activity.shops.size() > 0)
            {
                // 8 is View.GONE, and the 0 in the else branch is View.VISIBLE.
                activity.emptyText.setVisibility(8);
            } else
            {
                // When no shops are found, a fixed message is shown.
                activity.emptyText.setText("\u5F88\u62B1\u6B49,\u8FD8\u6CA1\u6709\u641C\u7D22\u7ED3\u679C");
                activity.emptyText.setVisibility(0);
            }
            break;

        default:
            // Unknown codes need a non-null message.obj.
            Toast.makeText(activity.context, message.obj.toString(), Toast.LENGTH_LONG).show();
            break;
        }
    }

    final CitySearchShopActivity activity;
}
