/*
 * On click, switches the gifts screen's pager to the tab index fixed at construction.
 */
package com.garretix.usercenter;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
	final MyGiftsFragmentActivity activity;
	
	private int index = 0;

	public TabClickListener(MyGiftsFragmentActivity activity, int i) {
		this.activity = activity;
		index = i;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
