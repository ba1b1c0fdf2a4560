/*
 * Handles taps in the photo grid. Tapping the add tile opens the photo selector under
 * requestCodePhotos; tapping any other photo opens the preview at that position under
 * requestCodeAddPhotos. Both send the activity's photo list, so the results come back to the
 * activity.
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.photoselector.ui.PhotoPreviewActivity;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.Serializable;

class PhotoItemClickListener implements AdapterView.OnItemClickListener
{
	final SendInvitationActivity activity;
	
	PhotoItemClickListener(SendInvitationActivity sendInvitationActivity)
	{
		activity = sendInvitationActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(activity.photos.get(position).getOriginalPath().equals("add_failed"))
		{
			Intent intent1 = new Intent(activity.context, PhotoSelectorActivity.class);
			Bundle bundle = new Bundle();
			/*
			 * 去掉列表中加号的对象
			 */
			activity.photos.remove(activity.photos.size() - 1);
			// The list sent is the activity's own list, now missing its last entry, which is taken
			// to be the add tile.
			bundle.putSerializable("photos", (Serializable) activity.photos);
			intent1.putExtras(bundle);
			activity.startActivityForResult(intent1, activity.requestCodePhotos);
		}
		else
		{
			Intent intent1 = new Intent(activity.context, PhotoPreviewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("photos", (Serializable) activity.photos);
			// The preview also gets the sendInvitation flag set to true and the tapped index, so
			// it can open at that photo.
			bundle.putBoolean("sendInvitation", true);
			bundle.putInt("position", position);
			intent1.putExtras(bundle);
			activity.startActivityForResult(intent1, activity.requestCodeAddPhotos);
		}
	}
}
