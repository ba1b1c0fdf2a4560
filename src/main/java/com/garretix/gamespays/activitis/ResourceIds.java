/*
 * Looks up resource ids by name and type in the app's own package at runtime, so layouts, views
 * and colors are found without compiled R constants; getIdentifier returns 0 when nothing matches.
 */
package com.garretix.gamespays.activitis;

import android.content.Context;

public class ResourceIds {
	
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}


	public static int getViewId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}


	public static int getColorId(Context context, String name) {
		return context.getResources().getIdentifier(name, "color", context.getPackageName());
	}
}
