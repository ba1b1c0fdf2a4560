/*
 * Supplies the entity gift detail banner with image pages that repeat endlessly. Each page is a
 * new ImageView loaded from the gift's image at the page position modulo the image count. Each
 * page also gets a click listener that opens the preview at that index.
 */
package com.garretix.usercenter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garretix.activitis.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

class GiftImagePagerAdapter extends PagerAdapter {

	final MyEntityGiftDetailActivity activity;
	
	GiftImagePagerAdapter(MyEntityGiftDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((ImageView) arg2);
	}

	@Override
	public int getCount() {
		// A practically unlimited count lets the user keep swiping; the real image is picked by
		// modulo, so with 3 images position 7 shows image 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {
		ImageView imageview = new ImageView(activity.context);
		imageview.setAdjustViewBounds(true);
		imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageview.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (activity.giftInfo != null) {
			ImageLoader.getInstance().displayImage(
					activity.giftInfo.getImage().get(arg1 % activity.imageCount), imageview,
					BaseApplication.taskDetailDefaultImg);
			((ViewPager) arg0).addView(imageview);
			imageview.setOnClickListener(new GiftImageClickListener(activity, arg1
					% activity.imageCount));
		}

		return imageview;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so an identity comparison is enough.
		return view == object;
	}

}
