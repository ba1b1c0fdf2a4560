/*
 * Mutable static text sizes in sp, read when views are styled, e.g. by ViewUtils and WheelView;
 * similar names are separate fields, so changing one leaves the others.
 */
package com.dallanex.creditcard.android;

/**
 * 文字大小(sp)
 */
class DimenRes {
	static int AGREEMENT_TEXT_SIZE = 13;
	static int TEXT_SIZE = 15;
	static int buttonTextSize = 18;
	static int contentTextSize = 15;
	static int inputTextSize = 16;
	static int labelTextSize = 16;
	static int linkTextSize = 14;
	static int rowLabelTextSize = 15;
	static int textSizeLink = 14;
	static int textSizeMedium = 16;
	static int textSizeNormal = 15;
	static int textSizeSmall = 13;
}
