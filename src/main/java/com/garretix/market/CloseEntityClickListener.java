/*
 * Click handler that closes the entity detail screen by finishing its activity; it holds nothing
 * but that activity reference.
 */
package com.garretix.market;

import android.view.View;

class CloseEntityClickListener implements android.view.View.OnClickListener{
	
	final EntityDetailActivity activity;
	
	CloseEntityClickListener(EntityDetailActivity entitydetailactivity)
	{
		activity = entitydetailactivity;
	}

        @Override
        public void onClick(View view)
        {
            activity.finish();
        }

}
