/*
 * Deletes token.xml and identify.xml from the app's shared_prefs directory, returning quietly when
 * that directory is missing.
 */
package com.garretix.util;

import android.annotation.TargetApi;
import android.content.Context;

import java.io.File;

/**
 * 删除 shared_prefs 中的 token.xml 与 identify.xml
 *
 */
@TargetApi(8)
public class SharedPrefsCleaner {

	public static void clearSharedPrefs(Context context) {
		// The path is built from the fixed /data/data/ root plus the package name.
		String ANDROID_DATA_DIR = "/data/data/";
		File sharedPrefs = new File(
				ANDROID_DATA_DIR + context.getPackageName() + "/shared_prefs");
		deleteTokenFiles(sharedPrefs);
	}

	private static void deleteTokenFiles(File targetDirector) {
		if (targetDirector == null || !targetDirector.exists()
				|| !targetDirector.isDirectory()) {
			return;
		}

		for (File f : targetDirector.listFiles()) {
			if ("token.xml".equals(f.getName())
					|| "identify.xml".equals(f.getName())) {
				// Removes only the files; SharedPreferences instances already loaded in memory
				// keep their values.
				f.delete();
			}
		}
	}
}
