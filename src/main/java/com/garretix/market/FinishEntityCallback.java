/*
 * Confirm-listener that records the exchange result on the entity detail activity and then closes
 * it; the result is recorded before finish is called.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class FinishEntityCallback implements OnConfirmListener{
	final EntityDetailActivity activity;
	
	FinishEntityCallback(EntityDetailActivity entitydetailactivity)
	{
		activity = entitydetailactivity;
	}
       @Override
       public void onConfirm()
       {
           activity.setExchangeResult();
           activity.finish();
       }

}
