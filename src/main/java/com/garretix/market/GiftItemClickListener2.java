/*
 * Opens the gift detail screen for a tapped gift row, passing the gift's id as "sgid" and the
 * user's score as "userScore".
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.MaketCreditsExchangeInfo;

class GiftItemClickListener2 implements AdapterView.OnItemClickListener{
	
	final InventedGiftActivity activity;
	
	GiftItemClickListener2(InventedGiftActivity inventedgiftactivity)
	{
		activity = inventedgiftactivity;
	}

        @Override
        public void onItemClick(AdapterView adapterview, View view, int i, long l)
        {
            Intent intent = new Intent(activity, InventedGiftDetailActivity.class);
            // the list's first row is the pull-to-refresh header
            MaketCreditsExchangeInfo.MaketInfo marketinfo = activity.giftList.get(i - 1);
            intent.putExtra("sgid", marketinfo.getId());
            // userInfo is set when the gift handler receives code 292; until then it is null and
            // "0" is sent as the score.
            if(activity.userInfo == null)
                intent.putExtra("userScore", "0");
            else
                intent.putExtra("userScore", activity.userInfo.getScore());
            activity.startActivity(intent);
        }
}
