/*
 * Cancel-listener for the entity detail screen whose onCancel does nothing, so a choice wired to
 * it takes no action.
 */
package com.garretix.market;

import com.garretix.widget.OnCancelListener;

class NoOpEntityCallback implements OnCancelListener{
	final EntityDetailActivity activity;
	NoOpEntityCallback(EntityDetailActivity entitydetailactivity)
	{
		activity = entitydetailactivity;
	}

        @Override
        public void onCancel()
        {
        }
}
