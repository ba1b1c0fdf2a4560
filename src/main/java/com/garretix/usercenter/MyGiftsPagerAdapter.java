package com.garretix.usercenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments with a parallel list of tab titles; the lists are
 * held as passed.
 */
class MyGiftsPagerAdapter extends t {

	private List<Fragment> fragments;
	private List<String> titles;
	final MyGiftsFragmentActivity activity;

	public MyGiftsPagerAdapter(MyGiftsFragmentActivity activity, n fm,
			List fragments, List titles) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment a(int position) {
		if (fragments == null || fragments.size() == 0) {
			return null;
		} else {
			return fragments.get(position);

		}
	}

	@Override
	public long b(int position) {
		return super.b(position);
	}

	@Override
	public int getCount() {
		return this.fragments == null ? 0 : this.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return this.titles.size() > position ? this.titles
				.get(position) : "";
	}

}
