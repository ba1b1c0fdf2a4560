/*
 * Manages one cached loading image on external storage. startDownload stores the URL and context
 * in static fields and runs LoadingImageDownloader on a new thread. That thread writes the image
 * to a file named imageKey under /GarreTix/ and records the URL's base name in preferences, and
 * isImageCached and loadCachedDrawable read that file back. imageDir and imageFile are set as side
 * effects of prepareImageDir and isImageCached, which loadCachedDrawable calls first.
 */
package com.garretix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

/**
 * 加载图片缓存管理
 * 
 */
public class LoadingImageCache {

	private static String PREFS_NAME = "loading_img_sp";
	/**
	 * Serves both as the preferences key and as the cached file's name.
	 */
	static String imageKey = "loadingimg";
	private static File imageDir;
	private static File imageFile;
	static String imageUrl;
	static Context appContext;
	private static Runnable downloadTask = new LoadingImageDownloader();

	public static String getSavedImageName(Context context) {
		String imgName = "";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		imgName = settings.getString(imageKey, null);
		return imgName;
	}

	/**
	 * Takes the last path segment and cuts it at its first dot, so ".../img/splash.v2.png" gives
	 * "splash"; an empty or null URL gives null.
	 */
	public static String extractFileName(String imgUrl) {
		String fileName = null;
		if (!TextUtils.isEmpty(imgUrl)) {
			String[] splits = imgUrl.split("/");
			String name = splits[splits.length - 1];
			fileName = name.split("\\.")[0];
		}
		return fileName;
	}

	public static void saveImageName(Context context, String url) {
		if (!TextUtils.isEmpty(url)) {
			String fileName = extractFileName(url);
			SharedPreferences settings = context.getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(imageKey, fileName);
			editor.commit();
		}
	}

	public static boolean isImageCached() {
		boolean cached = false;
		if (isSdCardMounted()) {
			// prepareImageDir returns false on the call that creates the directory, so the first
			// check after creating it reports no cache.
			if (prepareImageDir()) {
				imageFile = new File(imageDir, imageKey);
				if (imageFile.exists()) {
					cached = true;
				}
			}
		}
		return cached;
	}

	public static Drawable loadCachedDrawable(Context context) {
		Drawable d = null;
		if (isImageCached()) {
			try {
				d = Drawable.createFromStream(new FileInputStream(imageFile),
						imageKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return d;
	}

	/**
	 * Current milliseconds plus the URL's extension from its last dot, so "a/b.png" at time 1000
	 * gives "1000.png". A URL with no dot makes substring throw.
	 */
	public static String generateFileName(String url) {
		return System.currentTimeMillis()
				+ url.substring(url.lastIndexOf("."), url.length());
	}

	public static void startDownload(Context context, String url) {
		if (!TextUtils.isEmpty(url)) {
			imageUrl = url;
			appContext = context;
			// Each call starts a new thread that shares one Runnable and these static fields, so a
			// later call changes the URL that an earlier thread may still read.
			new Thread(downloadTask).start();
		}
	}

	public static boolean prepareImageDir() {
		boolean prepared = false;
		if (isSdCardMounted()) {
			// Same directory that LoadingImageDownloader writes into.
			imageDir = new File(Environment.getExternalStorageDirectory()
					+ "/GarreTix/");
			if (!imageDir.exists()) {
				imageDir.mkdir();
			} else {
				prepared = true;
			}
		}
		return prepared;
	}

	static Drawable downloadDrawable(String imgUrl) {
		Drawable d = null;
		try {
			d = Drawable.createFromStream(
					new URL(imgUrl).openStream(), imageKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
