/*
 * Background task started by LoadingImageCache.startDownload. It fetches the image at the stored
 * URL and, if external storage is mounted and decoding succeeded, saves it as a PNG named imageKey
 * under /GarreTix/. It then records the URL's file name in preferences.
 */
package com.garretix.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class LoadingImageDownloader implements Runnable {

	@Override
	public void run() {
		Drawable d = LoadingImageCache.downloadDrawable(LoadingImageCache.imageUrl);
		if (LoadingImageCache.isSdCardMounted() && d != null) {
			File imageDir = new File(Environment.getExternalStorageDirectory() + "/GarreTix/");
			if (!imageDir.exists()) {
				imageDir.mkdir();
			}
			try {
				File imageFile = new File(imageDir, LoadingImageCache.imageKey);
				// The cast requires the decoded drawable to be a BitmapDrawable; the quality value
				// 100 has no effect for lossless PNG.
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
				((BitmapDrawable) d).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
				bos.close();
				// The name is recorded only after the file was written and closed without an
				// IOException.
				LoadingImageCache.saveImageName(LoadingImageCache.appContext, LoadingImageCache.imageUrl);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
