/*
 * Mutable static sp sizes for body and title text on the card page.
 */
package com.dallanex.creditcard.android;

/**
 * 卡信息页文字大小(sp)
 */
class TextSizes {
	static int BODY = 15;
	static int TITLE = 18;
}
