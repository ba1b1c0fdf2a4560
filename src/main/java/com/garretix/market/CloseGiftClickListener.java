/*
 * Click handler that closes the gift list screen by finishing its activity; it holds nothing but
 * that activity reference.
 */
package com.garretix.market;

import android.view.View;

class CloseGiftClickListener implements android.view.View.OnClickListener{
	final InventedGiftActivity activity;
	
	CloseGiftClickListener(InventedGiftActivity inventedgiftactivity)
	{
		activity = inventedgiftactivity;
	}

        @Override
        public void onClick(View view)
        {
            activity.finish();
        }

}
