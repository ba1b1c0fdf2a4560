/*
 * Moves the carousel gallery when the page indicator reports a new position.
 */
package com.garretix.market;

import com.garretix.widget.OnPositionChangedListener;

class PageSelectListener implements OnPositionChangedListener{
	
	final TABMarketFragment fragment;
	
	PageSelectListener(TABMarketFragment tabmarketfragment)
	{
		fragment = tabmarketfragment;
	}

        /**
         * The offset is 100 times the data size. For example, position 2 with 4 items selects 402,
         * which the selected-listener wraps back to 2.
         */
        @Override
        public void onPositionChanged(int i)
        {
            // jump into the middle of the looping gallery
            fragment.gallery.setSelection(i + fragment.carouselAdapter.getData().size() * 100, true);
        }

}
