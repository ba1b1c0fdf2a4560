/*
 * Forwards each tap on a carousel item to the owning market fragment, passing only the tapped
 * position so the fragment decides what to open.
 */
package com.garretix.market;

import android.view.View;
import android.widget.AdapterView;

class CarouselItemClickListener implements AdapterView.OnItemClickListener{
	
	final TABMarketFragment fragment;
	
	CarouselItemClickListener(TABMarketFragment tabmarketfragment)
	{
		fragment = tabmarketfragment;
	}

        @Override
        public void onItemClick(AdapterView adapterview, View view, int i, long l)
        {
            fragment.onCarouselClick(i);
        }

}
