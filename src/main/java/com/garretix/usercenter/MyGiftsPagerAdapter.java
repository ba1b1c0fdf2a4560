/*
 * Pager adapter serving a list of fragments with a parallel list of tab titles; a fragment and its
 * title must sit at the same position.
 */
package com.garretix.usercenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class MyGiftsPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private List<String> titles;
	final MyGiftsFragmentActivity activity;

	public MyGiftsPagerAdapter(MyGiftsFragmentActivity activity, FragmentManager fm,
			List fragments, List titles) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// A null or empty list yields a null fragment, though getCount then reports 0, so no page
		// should be requested.
		if (fragments == null || fragments.size() == 0) {
			return null;
		} else {
			return fragments.get(position);

		}
	}

	@Override
	public int getCount() {
		return this.fragments == null ? 0 : this.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions beyond the end of the titles list get an empty title instead of an exception.
		return this.titles.size() > position ? this.titles
				.get(position) : "";
	}

}
