/*
 * Opens PhotoPreviewActivity on the tapped banner image of PhysicalCommodityActivity. The banner's
 * auto-scroll is stopped first. Each URL from activity.goods is then wrapped in a PhotoModel as
 * its original path. The list goes into a Bundle with sendInvitation false and the start position.
 */
package com.garretix.market;

import com.photoselector.model.PhotoModel;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.photoselector.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoPreviewClickListener implements View.OnClickListener{
	final PhysicalCommodityActivity activity;
	/**
	 * Index into goods' image list, already reduced modulo pageCount by ImagePagerAdapter.
	 */
	private int position;

	public PhotoPreviewClickListener(PhysicalCommodityActivity activity,int position) {
		this.activity = activity;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		activity.bannerPager.stopAutoScroll();
		List<PhotoModel> photos = new ArrayList<PhotoModel>();
		for (int i = 0; i < activity.goods.getImages().size(); i++) {
			PhotoModel photo = new PhotoModel();
			photo.setOriginalPath(activity.goods.getImages().get(i));
			photos.add(photo);
		}
		Intent intent = new Intent(activity.context, PhotoPreviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("photos", (Serializable) photos);
		bundle.putBoolean("sendInvitation", false);
		bundle.putInt("position", position);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
