package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's UmengRegistrar: the device token is a fixed value made from
 * the package name, since no push service registers this device.
 */
public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return "standin-" + context.getPackageName();
	}
}
