/*
 * Grid view that draws one chosen child last, so that child paints over its neighbours.
 */
package com.garretix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyLeftDrawerGridView extends GridView {
	
	/**
	 * Used as a child index in drawing order; it defaults to 0.
	 */
	private int currentPosition = 0;

	public MyLeftDrawerGridView(Context context) {
		super(context);
	}
	
	public MyLeftDrawerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor turns on custom drawing order; the other two draw children in
		// normal order.
		setChildrenDrawingOrderEnabled(true);
	}
	
	public MyLeftDrawerGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
	}
	
	// Swaps the current item with the last one so the current item is drawn on top
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Example with 5 children and currentPosition 1: step 4 draws child 1, step 1 draws child
		// 4, and the rest keep their order.
		if (i == childCount-1) {
			return currentPosition;
		} else if (i == currentPosition) {
			return childCount-1;
		} else {
			return i;
		}
		
	}
	
	@Override
	protected void setChildrenDrawingOrderEnabled(boolean enabled) {
		super.setChildrenDrawingOrderEnabled(enabled);
	}
	public void setCurrentPosition(int position) {
		currentPosition = position;
	}

}
