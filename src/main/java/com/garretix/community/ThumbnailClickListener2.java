/*
 * Opens the photo preview screen when a thumbnail in a post row is tapped. It wraps each path of
 * that post in a photo model and passes the tapped grid index under "position".
 */
package com.garretix.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.photoselector.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ThumbnailClickListener2 implements AdapterView.OnItemClickListener {

	final InvitationAdapter2 adapter;
	private int position;

	public ThumbnailClickListener2(InvitationAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	} 

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The paths come from getPath, not from the thumbnail array the grid displays. pos is the
		// grid index and is passed unchanged. A null path array makes the tap do nothing.
		String[] urls = adapter.invitations.get(position).getPath();
		if (urls != null) {
			List<com.photoselector.model.PhotoModel> photoItems = new ArrayList<com.photoselector.model.PhotoModel>();
			for (int i = 0; i < urls.length; i++) {
				com.photoselector.model.PhotoModel photoItem = new com.photoselector.model.PhotoModel();
				photoItem.setOriginalPath(urls[i]);
				photoItems.add(photoItem);
			}
			Intent intent = new Intent(adapter.context, PhotoPreviewActivity.class);
			Bundle bundle = new Bundle();
			// The list is an ArrayList, which implements Serializable, so the cast holds.
			bundle.putSerializable("photos", (Serializable) photoItems);
			bundle.putBoolean("sendInvitation", false);
			bundle.putInt("position", pos);
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}

}
