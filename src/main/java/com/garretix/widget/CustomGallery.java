/*
 * Gallery that moves one item per fling by turning the swipe direction into a D-pad key press
 * instead of a velocity-based scroll. It also pins its layout width to the first width it is
 * given.
 */
package com.garretix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;

public class CustomGallery extends Gallery {
	private int galleryWidth;
	private boolean sizeInitialized;
	private FlowIndicator flowIndicator;

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * True when the gesture ends to the right of where it started; the vertical direction is not
	 * used.
	 */
	private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
		return (e2.getX() > e1.getX());
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		int keyCode;
		// A rightward swipe maps to DPAD_LEFT and shows the previous item, and the reverse for a
		// leftward swipe; velocity plays no part.
		if (isMovingRight(e1, e2)) {
			// Check if scrolling left
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			// Otherwise scrolling right
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}

		// A null KeyEvent is passed; Gallery's D-pad handling moves the selection by one item.
		onKeyDown(keyCode, null);
		// Returning true without calling super keeps Gallery's own fling animation from running.
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only the first size change copies the width into the layout params; later size changes
		// leave lp.width at that first pixel value.
		if (!sizeInitialized) {
			galleryWidth = w;
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.width = galleryWidth;
			sizeInitialized = true;
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public void setFlowIndicator(FlowIndicator fi) {
		this.flowIndicator = fi;
	}
}
