package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Stand-in for the SlidingMenu library's SlidingMenu. attachToActivity lays it over the
 * activity's content, hidden with INVISIBLE: laid out while closed, as a sliding menu keeps its
 * menu behind the content, but neither drawn nor touched. showMenu shows the menu layout on the
 * left (mode 0) or right (mode 1) side, as wide as the screen less the behind offset, and a tap
 * on the uncovered strip goes back to the content. Swipe gestures are not modelled: menus open
 * through showMenu.
 */
public class SlidingMenu extends RelativeLayout {
	private final Activity activity;
	private View menu;
	private int mode;
	private int behindOffset;

	public SlidingMenu(Activity activity) {
		super(activity);
		this.activity = activity;
		setVisibility(View.INVISIBLE);
		setBackgroundColor(Color.argb(0x66, 0, 0, 0));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
	}

	public void setMenu(int layoutRes) {
		if (menu != null) {
			removeView(menu);
		}
		menu = LayoutInflater.from(activity).inflate(layoutRes, this, false);
		menu.setClickable(true);
		addView(menu);
		placeMenu();
	}

	public void setMode(int mode) {
		this.mode = mode;
		placeMenu();
	}

	public void setTouchModeAbove(int touchMode) {
	}

	public void setBehindOffsetRes(int dimenRes) {
		behindOffset = activity.getResources().getDimensionPixelSize(dimenRes);
		placeMenu();
	}

	public void attachToActivity(Activity target, int slideStyle) {
		ViewGroup content = (ViewGroup) target.findViewById(android.R.id.content);
		content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
	}

	public void showMenu() {
		setVisibility(View.VISIBLE);
		bringToFront();
	}

	public void showContent() {
		setVisibility(View.INVISIBLE);
	}

	public boolean isMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}

	private void placeMenu() {
		if (menu == null) {
			return;
		}
		int width = activity.getResources().getDisplayMetrics().widthPixels - behindOffset;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(mode == 1 ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
		menu.setLayoutParams(params);
	}
}
