package com.garretix.activitis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bk;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.e.a.b.d_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;

import java.util.ArrayList;
import java.util.List;

public class ShowImagesActivity extends Activity implements bk {

	List<ImageView> imageViews = new ArrayList<ImageView>();
	List<String> imageUrls;

	d_2 displayOptions;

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
		position = intent.getIntExtra("position", 0);
		
		displayOptions = new f_2()
		.a(R.drawable.default_pic_d)
		.c(R.drawable.default_pic_d)
		.d(R.drawable.default_pic_d)
		.a(true)
		.b(true)
		.a(com.e.a.b.a.e.EXACTLY).a();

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
			if(imageViews.get(i).getDrawingCache() != null)
				imageViews.get(i).getDrawingCache().recycle();
			imageViews.get(i).destroyDrawingCache();
			imageViews.get(i).setBackgroundResource(0);
		}
		imageViews = null;
		g_2.a().b();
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
