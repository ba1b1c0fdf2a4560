/*
 * Builds an ACTION_PICK intent over external images, limited to any image type, for the caller to
 * start for a result.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Intent that picks one image from the gallery; the result comes back as data.getData().
 */
class GalleryIntents {

	static Intent createPickIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		return intent;
	}
}
