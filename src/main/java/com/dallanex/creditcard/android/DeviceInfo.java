/*
 * Reports the Android release string and the numeric SDK level as a string, e.g. "33".
 */
package com.dallanex.creditcard.android;

import android.os.Build;

/**
 * 系统与SDK版本号
 */
class DeviceInfo {

	static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	static String getSdkVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}
}
