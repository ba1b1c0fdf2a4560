/*
 * Runnable that queries the media store for the chosen image URI, stores the first row's image id
 * on the activity and then asks the activity to return its result.
 */
package com.garretix.usercenter;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images;

class PhotoPathResolver implements Runnable {

	final PhotoChooseActivity activity;
	private final Uri uri;

	PhotoPathResolver(PhotoChooseActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public void run() {
		Cursor query = activity.resolver.query(uri, new String[] { Images.Media._ID,
				Images.Media.DISPLAY_NAME, Images.Media.DATA,
				Images.ImageColumns.DATE_ADDED }, null, null, null);
		// A null cursor ends the run without calling returnResult.
		if (query == null) {
			return;
		}
		// Only the first row is read; an empty cursor is closed with no callback.
		if (query.moveToFirst()) {
			int id = query.getColumnIndex(Images.Media._ID);
			query.getColumnIndex(Images.Media.DATA);
			activity.selectedImageId = query.getString(id);
			activity.returnResult();
		}
		query.close();
	}

}
