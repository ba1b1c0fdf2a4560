/*
 * Handles result messages for the category screen. It dismisses the loading dialog, then picks an
 * outcome by code. Codes 0 and 20 toast fixed string resources, 305 carries the category list to
 * show, and any other code toasts the message object's text.
 */
package com.garretix.market;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.util.DialogUtils;

import java.util.ArrayList;

class GoodsCategoryHandler extends Handler{
	final GoodsCategoryActivity activity;
	
	GoodsCategoryHandler(GoodsCategoryActivity goodscategoryactivity)
	{
		activity = goodscategoryactivity;
	}

        @Override
        public void handleMessage(Message message)
        {
            // The dialog is dismissed before the switch so it closes on every outcome, success or
            // error.
            DialogUtils.dismissDialog(activity.loadingDialog);
            switch (message.what) {
            case 0:
                Toast.makeText(activity.context, activity.getString(R.string.no_network), Toast.LENGTH_LONG).show();
                return;

            case 20:
                Toast.makeText(activity.context, activity.getString(R.string.data_error), Toast.LENGTH_LONG).show();
                return;

            case 305:
                // Visibility 0 and 8 are View.VISIBLE and View.GONE: the list appears and the
                // no-network view is hidden.
                activity.categoryList.setVisibility(0);
                activity.noNetworkView.setVisibility(8);
                // Each reply gets a new adapter on its list, since an adapter keeps its own list
                // reference.
                activity.categories = (ArrayList)message.obj;
                activity.adapter = new CategoryAdapter(activity.context, activity.categories);
                activity.categoryList.setAdapter(activity.adapter);
                return;

            default:
                break;
            }
            // Reached only through default; message.obj must be non-null here, or toString throws.
            Toast.makeText(activity.context, message.obj.toString(), Toast.LENGTH_LONG).show();
        }
}
