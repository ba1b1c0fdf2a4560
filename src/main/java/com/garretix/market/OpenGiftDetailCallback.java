/*
 * Cancel-listener that opens the detail screen of a given gift, passing its id as the "id" extra,
 * then records the exchange result and closes the entity detail screen.
 */
package com.garretix.market;

import android.content.Intent;

import com.garretix.usercenter.MyEntityGiftDetailActivity;
import com.garretix.widget.OnCancelListener;

class OpenGiftDetailCallback implements OnCancelListener{
	final EntityDetailActivity activity;
	private final String giftId;
	
	OpenGiftDetailCallback(EntityDetailActivity entitydetailactivity, String s)
	{
		activity = entitydetailactivity;
		giftId = s;
	}
        @Override
        public void onCancel()
        {
            Intent intent = new Intent(activity, MyEntityGiftDetailActivity.class);
            intent.putExtra("id", giftId);
            activity.startActivity(intent);
            // The detail screen is started and the result recorded before finish is called on the
            // entity detail activity.
            activity.setExchangeResult();
            activity.finish();
        }
}
