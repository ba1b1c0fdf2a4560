/*
 * Keeps the dot indicators of PhysicalCommodityActivity's banner in step with the selected pager
 * page.
 */
package com.garretix.market;

import com.garretix.R;
import android.support.v4.view.ViewPager;

class PhysicalPageChangeListener implements ViewPager.OnPageChangeListener{
	final PhysicalCommodityActivity activity;
	
	PhysicalPageChangeListener(PhysicalCommodityActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	@Override
	public void onPageSelected(int arg0) {
		
		// currentPosition stores the raw pager position. Every dot is then reset and the one at
		// arg0 % pageCount is marked, so page 7 with 3 images marks dot 1. indicators must hold at
		// least pageCount views.
		activity.currentPosition = arg0;
		for (int i = 0; i < activity.pageCount; i++) {
			activity.indicators.get(i).setBackgroundResource(
					R.drawable.radio_point);
		}
		activity.indicators.get(arg0 % activity.pageCount).setBackgroundResource(
				R.drawable.radio_point_selected);
	
	}
}
