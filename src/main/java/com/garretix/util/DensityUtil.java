/*
 * Converts sp and dp values to whole pixels, using the display's scaled density and density
 * respectively.
 */
package com.garretix.util;

import android.content.Context;

/** 
 * 程序适配密度压缩，不同的分辨率对dp进行压缩，得到整数像素
 */
public class DensityUtil {
	
	/**
	 * 程序适配密度压缩，不同的分辨率对dp进行压缩，得到整数像素
	 */
	/**
	 * 把sp转成px   
	 * @return int
	 */
	public static int spToPx(float sp, Context context) {   
	    float scale=context.getResources().getDisplayMetrics().scaledDensity;   
	    // Adding 0.5 before truncating rounds to nearest; for example, 9sp at scale 1.5 gives 13.5
	    // + 0.5 = 14.
	    return (int) (sp*scale+0.5f);
	}  
	
	/** 
	 * 根据手机的分辨率从 dp 或者 dp的单位 转成为 px(像素) 
	 */
	public static int dpToPx(Context context ,float dpValue) { 
		// Negative values subtract 0.5, so truncation toward zero still rounds to nearest; for
		// example, -3dp at density 1.5 gives -5.
		return dpValue >= 0 ? (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F)
				: (int)(dpValue * context.getResources().getDisplayMetrics().density - 0.5F);
	}
}
