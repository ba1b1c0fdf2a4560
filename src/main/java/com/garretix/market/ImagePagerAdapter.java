/*
 * Builds the pages of an image banner for PhysicalCommodityActivity as an effectively endless
 * pager, folding each position into an image index with position % activity.pageCount. Each
 * position gets a new ImageView, loaded from activity.goods' image list and removed again in
 * destroyItem. Tapping a page opens a full preview at the same index.
 */
package com.garretix.market;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.garretix.activitis.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**ImagePagerAdapter,展示商品图片
 */
class ImagePagerAdapter extends PagerAdapter {
	final PhysicalCommodityActivity activity;

	ImagePagerAdapter(PhysicalCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ImageView) object);
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages let the user keep swiping. With pageCount 3, position 4 shows
		// image 1 and position 6 shows image 0.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(activity.context);
		view.setAdjustViewBounds(true);
		view.setScaleType(ScaleType.CENTER_CROP);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		// Until goods is set, the view is returned without being added to the container. pageCount
		// must be above zero and no larger than the image list, or the modulo or the get throws.
		if(activity.goods!=null){
			ImageLoader.getInstance().displayImage(activity.goods.getImages().get(position%activity.pageCount), view, BaseApplication.taskDetailDefaultImg);
			((ViewPager) container).addView(view);		
			view.setOnClickListener(new  PhotoPreviewClickListener(activity,position%activity.pageCount));
		}
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
