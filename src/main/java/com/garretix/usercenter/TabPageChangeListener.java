/*
 * Keeps the two tab headers of the gifts screen in step with the pager. The selected tab gets the
 * activity's highlight color on both its indicator and its label. The other tab returns to the
 * separator color and the basic text color.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyGiftsFragmentActivity activity;
	
	public TabPageChangeListener(MyGiftsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onPageSelected(int position) {
		// Only position 0 (offline tab) and position 1 (game tab) are handled; any other position
		// leaves the headers as they were.
		switch (position) {
		case 0:
			activity.offlineIndicator.setBackgroundColor(activity.highlightColor);
			activity.offlineTab.setTextColor(activity.highlightColor);
			activity.gameIndicator.setBackgroundColor(activity.getResources().getColor(R.color.product_overview_separation));
			activity.gameTab.setTextColor(activity.getResources().getColor(R.color.basics_text_color));
			break;
		case 1:
			activity.offlineIndicator.setBackgroundColor(activity.getResources().getColor(R.color.product_overview_separation));
			activity.offlineTab.setTextColor(activity.getResources().getColor(R.color.basics_text_color));
			activity.gameIndicator.setBackgroundColor(activity.highlightColor);
			activity.gameTab.setTextColor(activity.highlightColor);
			break;
		}
	}
}
