/*
 * Handles results for the gift list screen. It first dismisses the loading dialog. Code 291 fills
 * or extends the gift list, 292 shows the user's score in the title, 25 sets a fixed title, and
 * other codes toast an error. Every path then tells the pull-to-refresh list that refreshing has
 * finished.
 */
package com.garretix.market;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.GetUserInfo;
import com.garretix.pojo.MaketCreditsExchangeInfo;
import com.garretix.util.DialogUtils;

class InventedGiftHandler extends Handler{
	final InventedGiftActivity activity;
	InventedGiftHandler(InventedGiftActivity inventedgiftactivity)
	{
		activity = inventedgiftactivity;
	}

        @Override
        public void handleMessage(Message message)
        {

            DialogUtils.dismissDialog(activity.loadingDialog);
            switch (message.what) {
            case 0:
                Toast.makeText(activity.context, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                break;

            case 291:
                // The parsed reply is kept on the activity before it is turned into list items.
                activity.exchangeInfo = (MaketCreditsExchangeInfo)message.obj;
                if(activity.listView != null)
                {
                    // The first reply builds the adapter over activity.giftList; later replies update
                    // that list in place and notify.
                    if(activity.adapter == null)
                    {
                        activity.setGifts(activity.exchangeInfo);
                        activity.adapter = new GiftAdapter(activity.giftList, activity);
                        activity.listView.setAdapter(activity.adapter);
                    } else
                    {
                        activity.appendGifts(activity.exchangeInfo);
                        activity.adapter.notifyDataSetChanged();
                    }
                    activity.listView.onRefreshComplete();
                }
                break;

            case 20:
                Toast.makeText(activity.context, activity.getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                break;

            // A default placed before other cases still matches only codes that no case lists;
            // case order does not change matching in a switch.
            default:
                Toast.makeText(activity.context, message.obj.toString(), Toast.LENGTH_SHORT).show();
                break;

            case 25:
                activity.titleView.setText("\u60A8\u8FD8\u6709\u6CA1\u767B\u5F55");
                break;

            case 292:
                activity.userInfo = (GetUserInfo)message.obj;
                // The title is a fixed prefix, the score and a fixed suffix; the stored userInfo
                // is also what the gift click listener reads to pass the score on.
                activity.titleView.setText((new StringBuilder("\u6211\u7684\u53CB\u5206:")).append(activity.userInfo.getScore()).append("\u5206").toString()); 
                break;
            }
            // Runs after every case, errors included, so the refresh indicator stops whatever the
            // outcome.
            activity.listView.onRefreshComplete();
        }

}
