/*
 * Holds the ARGB text colours, all fully opaque, as mutable statics read at use time, so a change
 * here affects views styled afterwards.
 */
package com.dallanex.creditcard.android;

/**
 * 界面文字颜色
 */
class Colors {
	static int LABEL = 0xff666666;
	static int buttonText = 0xffffffff;
	static int errorTextColor = 0xffe53935;
	static int labelColor = 0xff666666;
	static int labelText = 0xff4d4d4d;
	static int linkText = 0xff1e88e5;
	static int normalText = 0xff333333;
	static int selectedText = 0xffff8400;
	static int textLink = 0xff1e88e5;
	static int textPrimary = 0xff333333;
	static int textSecondary = 0xff888888;
	static int valueText = 0xff333333;
}
