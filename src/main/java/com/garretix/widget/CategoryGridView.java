/*
 * Grid view that reports the full height of all its rows, so it lays out every row rather than
 * scrolling within a bounded height.
 */
package com.garretix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CategoryGridView extends GridView {
	
	public CategoryGridView(Context context) {
		super(context);
	}

	public CategoryGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Largest height a measure spec can carry, so every row is laid out
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Only the height spec is replaced and the width spec passes through; the shift by two
		// leaves the top two bits of the spec free for the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
