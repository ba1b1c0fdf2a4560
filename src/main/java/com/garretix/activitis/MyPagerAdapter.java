/*
 * Supplies the ViewPager with one ImageView per URL in the activity's imageUrls. Each image is
 * loaded through the shared ImageLoader with the activity's display options. Every view it creates
 * is also added to the activity's imageViews list, which the activity releases when it is
 * destroyed.
 */
package com.garretix.activitis;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MyPagerAdapter extends PagerAdapter {
	final ShowImagesActivity activity;
	
	public MyPagerAdapter(ShowImagesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void destroyItem(View container, int index, Object item) {
		((ViewPager) container).removeView((View) item);
	}

	@Override
	public int getCount() {
		return activity.imageUrls.size();
	}

	@Override
	public Object instantiateItem(View container, int index) {
		ImageView imageView = new ImageView(activity);
		imageView.setDrawingCacheEnabled(true);
		try {
			// get image url
			String url = activity.imageUrls.get(index);
			// The larger image's URL is the part before the first ".m"; for example,
			// "pic.jpg.m.jpg" loads "pic.jpg". If ".m" is absent, substring throws, and the catch
			// leaves the view unloaded, not attached and without a close listener.
			int dotIndex = url.indexOf(".m");
			String bigImageUrl = url.substring(0, dotIndex);
			ImageLoader.getInstance().displayImage(bigImageUrl, imageView, activity.displayOptions);
			((ViewGroup) container).addView(imageView);
			imageView.setOnClickListener(new CloseClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.imageViews.add(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object item) {
		return view == item;
	}
}
