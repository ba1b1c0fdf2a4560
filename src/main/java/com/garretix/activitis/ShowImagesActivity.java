/*
 * Shows a swipeable gallery of the image URLs passed in the "images" extra, starting at the
 * "position" extra, with one dot per image that marks the current page. MyPagerAdapter builds the
 * pages from imageUrls and displayOptions and records each view in imageViews, which onDestroy
 * recycles. setupViews runs in both onCreate and onResume and rebuilds the adapter and the dots.
 * position is updated on every page change, so the current page survives that rebuild.
 */
package com.garretix.activitis;

import com.garretix.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShowImagesActivity extends Activity implements OnPageChangeListener {

	/**
	 * MyPagerAdapter fills this list, and only onDestroy reads it.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();
	List<String> imageUrls;

	DisplayImageOptions displayOptions;

	private Intent intent;

	private int position;
	
	private ViewPager viewPager;
	
	private LinearLayout indicatorLayout;
	
	private void setupViews() {
		// used to display images
		viewPager.setAdapter(new MyPagerAdapter(ShowImagesActivity.this));
		// page listener for updating the indicators
		viewPager.setOnPageChangeListener(ShowImagesActivity.this);
		viewPager.setCurrentItem(position);
		// Clearing first keeps one dot per image when onResume runs setupViews again.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < imageUrls.size(); i++) {
			ImageView imageView = new ImageView(ShowImagesActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(6, 0, 6, 0);
			imageView.setLayoutParams(params);
			if (i == position) {
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.indicator_selected));
			} else {
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.indicator_normal));
			}
			// Dot i is added at index i, which onPageSelected relies on to match each page to its
			// dot.
			indicatorLayout.addView(imageView, i);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_pictures);
		intent = getIntent();

		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		imageUrls = intent.getStringArrayListExtra("images");
		// The first image is used when the extra is missing.
		position = intent.getIntExtra("position", 0);
		
		// One placeholder covers loading, an empty URL and failure, and images are cached both in
		// memory and on disk.
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.default_pic_d)
		.showImageForEmptyUri(R.drawable.default_pic_d)
		.showImageOnFail(R.drawable.default_pic_d)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

		// A null or empty list closes the activity at once with a no-images toast.
		if (imageUrls != null && imageUrls.size() > 0) {
			setupViews();
		} else {
			Toast.makeText(ShowImagesActivity.this, "没有要查看的大图！", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageUrls = null;
		for (int i = 0; i < imageViews.size(); i++) {
			// MyPagerAdapter enabled a drawing cache on each view. Those caches are recycled here,
			// before the shared ImageLoader's memory cache is cleared.
			if(imageViews.get(i).getDrawingCache() != null)
				imageViews.get(i).getDrawingCache().recycle();
			imageViews.get(i).destroyDrawingCache();
			imageViews.get(i).setBackgroundResource(0);
		}
		imageViews = null;
		ImageLoader.getInstance().clearMemoryCache();
	}
	@Override
	protected void onResume() {
		super.onResume();
		setupViews();
	}
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int page, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		position = index;
		if (indicatorLayout != null) {
			for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
				if (i == index) {
					((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(getResources()
							.getDrawable(R.drawable.indicator_selected));
				} else {
					((ImageView) indicatorLayout.getChildAt(i)).setImageDrawable(getResources()
							.getDrawable(R.drawable.indicator_normal));
				}
			}
		}
	}

}
