/*
 * Opens the full-screen photo preview from a tapped banner image on the entity gift detail screen.
 * It pauses the banner's auto-scroll and wraps every image URL of the loaded gift in a PhotoModel,
 * keeping their order. It then passes that list, with the tapped index, to the preview activity.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.photoselector.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class GiftImageClickListener implements View.OnClickListener {

	final MyEntityGiftDetailActivity activity;
	
	/**
	 * Index into the gift's image list, already reduced modulo the image count by the pager
	 * adapter.
	 */
	private int position;

	public GiftImageClickListener(MyEntityGiftDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.bannerPager.stopAutoScroll();
		List<com.photoselector.model.PhotoModel> photos = new ArrayList<com.photoselector.model.PhotoModel>();

		for (int i = 0; i < activity.giftInfo.getImage().size(); i++) {
			com.photoselector.model.PhotoModel photoitem = new com.photoselector.model.PhotoModel();
			photoitem.setOriginalPath(activity.giftInfo.getImage().get(i));
			photos.add(photoitem);
		}
		
		Intent i = new Intent(activity.context, PhotoPreviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("photos", (Serializable) photos);
		bundle.putBoolean("sendInvitation", false);
		bundle.putInt("position", position);
		i.putExtras(bundle);
		activity.startActivity(i);
	}

}
