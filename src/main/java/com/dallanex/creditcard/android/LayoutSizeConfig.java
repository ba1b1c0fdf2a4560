/*
 * Shared LayoutParams presets where -1 is MATCH_PARENT and -2 is WRAP_CONTENT; each is a single
 * mutable instance, so a view given one directly shares its changes with every other user.
 */
package com.dallanex.creditcard.android;

import android.view.ViewGroup;

/**
 * 常用的布局尺寸，使用时复制一份
 */
class LayoutSizeConfig {
	static ViewGroup.LayoutParams fillParent = new ViewGroup.LayoutParams(-1, -1);
	static ViewGroup.LayoutParams fillWidth = new ViewGroup.LayoutParams(-1, -2);
	static ViewGroup.LayoutParams wrapContent = new ViewGroup.LayoutParams(-2, -2);
	static ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(-1, -1);
	static ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(-1, -2);
	static ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(-2, -2);
}
