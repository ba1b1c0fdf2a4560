/*
 * Click handler for the retry control on the category screen; each click asks the activity to
 * request the categories again.
 */
package com.garretix.market;

import android.view.View;

class CategoryRetryClickListener implements android.view.View.OnClickListener{
	final GoodsCategoryActivity activity;
	
	CategoryRetryClickListener(GoodsCategoryActivity goodscategoryactivity)
	{
		activity = goodscategoryactivity;
	}

        @Override
        public void onClick(View view)
        {
            activity.requestCategories();
        }
}
