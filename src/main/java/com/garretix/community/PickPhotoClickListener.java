/*
 * Opens the photo selector under requestCodePhotos and hands it the current photos when there are
 * any.
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.photoselector.ui.PhotoSelectorActivity;

import java.io.Serializable;

class PickPhotoClickListener implements View.OnClickListener
{
	final SendInvitationActivity activity;

	PickPhotoClickListener(SendInvitationActivity sendInvitationActivity)
	{
		activity = sendInvitationActivity;
	}

	@Override
    public void onClick(View v)
	{
		Intent intent1 = new Intent(activity.context, PhotoSelectorActivity.class);
		// With 9 entries the list is sent whole; with 1 to 8 the last entry is taken as the add
		// tile and removed from the activity's list first, e.g. 4 entries send 3 photos. A null or
		// empty list sends no extras.
		if (activity.photos != null && activity.photos.size() == 9) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("photos", (Serializable) activity.photos);
			intent1.putExtras(bundle);
		} else if (activity.photos != null && activity.photos.size() > 0) {
			/*
			 * 去掉列表中加号的对象
			 */
			Bundle bundle = new Bundle();
			activity.photos.remove(activity.photos.size() - 1);
			bundle.putSerializable("photos", (Serializable) activity.photos);
			intent1.putExtras(bundle);
		}
		activity.startActivityForResult(intent1, activity.requestCodePhotos);
	}
}
