/*
 * A plain TextView whose count is shown as its text; 0 and negative counts are written out as they
 * are, and nothing hides the view.
 */
package com.garretix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 消息数角标
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
	}
}
