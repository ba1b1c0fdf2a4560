/*
 * Routes taps on the photo-list screen. Both branches send photoList under "photos" and start the
 * next screen with one of the activity's own request codes, so the reply comes back to
 * UpLoadUserPhotoList.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.photoselector.ui.PhotoPreviewActivity;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.Serializable;

class PhotoItemClickListener implements AdapterView.OnItemClickListener{
    final UpLoadUserPhotoList activity;

    PhotoItemClickListener(UpLoadUserPhotoList activity){
        this.activity = activity;
    }

    /**
     * The last list item is the add slot while it is the "add_failed" tile; tapping it opens the
     * selector, any other item opens the preview.
     */
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both tests are needed: the "add_failed" marker only counts on the last item, e.g. with 4
		// items only position 3 qualifies.
		if ("add_failed".equals(activity.photoList.get(position).getOriginalPath()) && position == activity.photoList.size() - 1) {
			Intent intent = new Intent(activity.activityContext,
					PhotoSelectorActivity.class);
			Bundle bundle = new Bundle();
			// The marker is taken out of photoList itself before bundling, so the selector
			// receives only real photos.
			activity.photoList.remove(activity.photoList.size() - 1);
			// The cast requires photoList's runtime type to be Serializable, otherwise it throws
			// ClassCastException.
			bundle.putSerializable("photos", (Serializable) activity.photoList);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, activity.selectPhotoRequestCode);
		} else {
			Intent intent = new Intent(activity.activityContext,
					PhotoPreviewActivity.class);
			Bundle bundle = new Bundle();
			// The preview gets the whole list, including any trailing marker, with the tapped
			// index under "position".
			bundle.putSerializable("photos", (Serializable) activity.photoList);
			bundle.putBoolean("sendInvitation", true);
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, activity.editPhotosRequestCode);
		}
	}
}
