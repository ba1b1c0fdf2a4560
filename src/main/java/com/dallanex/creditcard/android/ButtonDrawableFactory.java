/*
 * Builds the background of each bank tab as a two-layer TransitionDrawable, grey for normal and
 * orange for selected, with corners set by where the tab sits in a row. Each create call makes
 * fresh drawables, so every button runs its own transition.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * 银行页签按钮背景：普通色与选中色之间的过渡，单个、首个、中间与末个按钮的圆角不同
 */
class ButtonDrawableFactory {
	private final float radius;

	ButtonDrawableFactory(Context context) {
		// Six dp in pixels, e.g. 12 px at density 2.
		radius = context.getResources().getDisplayMetrics().density * 6;
	}

	private TransitionDrawable create(float[] radii) {
		return new TransitionDrawable(new Drawable[] { shape(0xfff2f2f2, radii), shape(0xffffe0b2, radii) });
	}

	private GradientDrawable shape(int color, float[] radii) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(1, 0xffcccccc);
		d.setCornerRadii(radii);
		return d;
	}

	TransitionDrawable createSingle() {
		float r = radius;
		return create(new float[] { r, r, r, r, r, r, r, r });
	}

	TransitionDrawable createFirst() {
		float r = radius;
		// Corner pairs run top-left, top-right, bottom-right, bottom-left, so the first tab rounds
		// only its left side and the last only its right side.
		return create(new float[] { r, r, 0, 0, 0, 0, r, r });
	}

	TransitionDrawable createMiddle() {
		return create(new float[] { 0, 0, 0, 0, 0, 0, 0, 0 });
	}

	TransitionDrawable createLast() {
		float r = radius;
		return create(new float[] { 0, 0, r, r, r, r, 0, 0 });
	}
}
