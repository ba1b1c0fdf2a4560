/*
 * Builds one equal-width text tab per adapter page, marks the selected tab, and keeps the tabs and
 * the pager in step both ways: a tap sets the pager's item, and the pager's page events come back
 * through this view before being passed on. setViewPager must come before notifyDataSetChanged,
 * which reads the pager's adapter. Call notifyDataSetChanged again whenever pages or titles
 * change.
 */
package com.garretix.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Strip of tabs over a ViewPager, one per page title; tapping a tab turns the pager to it and the
 * current page's tab is shown selected. Page events are passed on to the listener given with the
 * pager.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int selectedIndex;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Makes the tab row at least as wide as the strip, so the weights below can share that
		// space.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	public void setViewPager(ViewPager view, ViewPager.OnPageChangeListener listener) {
		// Set before setViewPager, so the listener is in place for any page event that call
		// triggers.
		this.listener = listener;
		setViewPager(view);
	}

	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// A final copy of i, so each tab's click handler keeps its own position.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(20, 16, 20, 16);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 splits the row equally: 4 tabs in 400 px get 100 px each.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Keeps the selection inside the new page count: index 4 with 3 pages becomes 2, and with
		// no pages it is -1 so no tab is marked.
		if (selectedIndex >= count) {
			selectedIndex = count - 1;
		}
		setCurrentItem(selectedIndex);
		requestLayout();
	}

	/**
	 * Returns quietly before a pager is set; otherwise it moves the pager and marks only the tab
	 * at item.
	 */
	public void setCurrentItem(int item) {
		if (viewPager == null) {
			return;
		}
		selectedIndex = item;
		viewPager.setCurrentItem(item);
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == item);
			tab.setTextColor(i == item ? 0xff41c56e : 0xff333333);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tabs in step when the user swipes, and then passes the event on.
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
