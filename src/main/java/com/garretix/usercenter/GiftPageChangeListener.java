/*
 * Tracks the selected banner page and moves the highlighted dot to match it.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.support.v4.view.ViewPager;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyEntityGiftDetailActivity activity;
	
	GiftPageChangeListener(MyEntityGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		// All dots are reset before one is lit; the raw position is folded by modulo, so with 5
		// images page 12 lights dot 2.
		for (int i = 0; i < activity.imageCount; i++) {
			activity.dots.get(i).setBackgroundResource(R.drawable.dot_disable);
		}
		activity.dots.get(position % activity.imageCount)
				.setBackgroundResource(R.drawable.dot_enable);
	}

}
