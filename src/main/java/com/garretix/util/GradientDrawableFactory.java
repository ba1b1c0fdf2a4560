package com.garretix.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds a rectangle drawable; padding sets the stroke width in pixels.
 */
public class GradientDrawableFactory {
	/**
	 * rectangle Shape 矩形
	 * @param bordercolor 描边颜色
	 * @param fillcolor 填充颜色
	 * @return GradientDrawable
	 */
	public static GradientDrawable createShapeDrawable(int padding,int raidus,int bordercolor,int fillcolor){
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fillcolor);
		drawable.setCornerRadius(raidus);
		drawable.setStroke(padding, bordercolor);
		return drawable;
	}
}
