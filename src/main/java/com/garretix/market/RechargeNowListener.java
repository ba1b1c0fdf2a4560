/*
 * Cancel-listener that starts the recharge screen on top of the entity detail screen; it leaves
 * the detail activity open.
 */
package com.garretix.market;

import android.content.Intent;

import com.garretix.widget.OnCancelListener;

class RechargeNowListener implements OnCancelListener{
	final EntityDetailActivity activity;
	
	RechargeNowListener(EntityDetailActivity entitydetailactivity)
	{
		activity = entitydetailactivity;
	}

        @Override
        public void onCancel()
        {
            Intent intent = new Intent(activity, RechargeNowActivity.class);
            activity.startActivity(intent);
        }
}
