/*
 * Builds a content uri from the activity's selectedImageId and stores it in photoUri before
 * calling returnResult.
 */
package com.garretix.usercenter;

import android.net.Uri;
import android.provider.MediaStore.Images;

/**
 * Turns the tapped grid cell's image id into its content uri and hands the result back to the activity.
 */
class PhotoSelectTask implements Runnable {

	final PhotoChooseActivity activity;

	PhotoSelectTask(PhotoChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// withAppendedPath adds the id as the last path segment, so id 42 gives the external
		// images uri ending in /42.
		activity.photoUri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, activity.selectedImageId);
		activity.returnResult();
	}

}
