/*
 * Click handler that closes the category screen by finishing its activity; it holds nothing but
 * that activity reference.
 */
package com.garretix.market;

import android.view.View;

class CloseCategoryClickListener implements android.view.View.OnClickListener{
	
	final GoodsCategoryActivity activity;
	
	CloseCategoryClickListener(GoodsCategoryActivity goodscategoryactivity)
	{
		activity = goodscategoryactivity;
	}

        @Override
        public void onClick(View view)
        {
            activity.finish();
        }

}
