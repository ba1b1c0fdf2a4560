/*
 * Confirm-listener for the entity detail screen whose onConfirm does nothing, so a choice wired to
 * it takes no action.
 */
package com.garretix.market;

import com.garretix.widget.OnConfirmListener;

class NoOpDetailCallback implements OnConfirmListener{
	final EntityDetailActivity activity;
	NoOpDetailCallback(EntityDetailActivity entitydetailactivity)
	{
		activity = entitydetailactivity;
	}
        @Override
        public void onConfirm()
        {
        }
}
