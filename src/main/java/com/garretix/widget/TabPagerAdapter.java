/*
 * Serves a fixed list of page views to a ViewPager: a position's view is added to the pager when
 * it is needed and removed when it is dropped, and the view itself is the key the pager gets back.
 */
package com.garretix.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over ready-made page views, with an optional title per page for the tab strip.
 */
public class TabPagerAdapter extends PagerAdapter {

	private List<View> views;
	private List<String> titles;

	public TabPagerAdapter(ArrayList<View> views) {
		// An empty title list makes getPageTitle return null for every page.
		this(views, new ArrayList<String>());
	}

	public TabPagerAdapter(ArrayList<View> views, ArrayList<String> titles) {
		// Both lists are kept by reference, so the caller's later changes show here.
		this.views = views;
		this.titles = titles;
	}

	public List<String> getTitles() {
		return titles;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so an identity check is the right match.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles may be fewer than views: with 3 views and 2 titles, position 2 gets null.
		return position < titles.size() ? titles.get(position) : null;
	}
}
