/*
 * Sets size and colour for the numbered text styles 3 and 4; any other number leaves the view
 * untouched.
 */
package com.dallanex.creditcard.android;

import android.widget.TextView;

/**
 * 文字样式：3为弹出框标题，4为列表单元格
 */
class ViewUtils {

	static void applyTextStyle(int style, TextView view) {
		switch (style) {
		case 3:
			view.setTextSize(DimenRes.textSizeMedium);
			view.setTextColor(Colors.textPrimary);
			break;
		case 4:
			view.setTextSize(DimenRes.textSizeNormal);
			view.setTextColor(Colors.normalText);
			break;
		default:
			break;
		}
	}
}
