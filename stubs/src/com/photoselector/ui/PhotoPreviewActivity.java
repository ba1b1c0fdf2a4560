package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.photoselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the photoselector library's preview screen. Extras: "photos" (List of PhotoModel,
 * local file paths or http URLs; the app's "add_failed" add-tile item is skipped), "position"
 * (the page shown first) and "sendInvitation" (true: editable). The photos page in a ViewPager
 * (id android.R.id.list). When editable, the delete button (android.R.id.button2) removes the
 * shown photo and the screen answers RESULT_OK with extra "photos", the remaining ArrayList of
 * PhotoModel; the done button (android.R.id.button1) closes it.
 */
public class PhotoPreviewActivity extends Activity {
	private final ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
	private ViewPager pager;
	private TextView indexView;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		List<PhotoModel> given = (List<PhotoModel>) extras.getSerializable("photos");
		if (given != null) {
			for (PhotoModel photo : given) {
				if (!"add_failed".equals(photo.getOriginalPath())) {
					photos.add(photo);
				}
			}
		}
		boolean editable = extras.getBoolean("sendInvitation", false);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		LinearLayout bar = new LinearLayout(this);
		indexView = new TextView(this);
		indexView.setId(android.R.id.text1);
		indexView.setTextColor(Color.WHITE);
		bar.addView(indexView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (editable) {
			Button deleteButton = new Button(this);
			deleteButton.setId(android.R.id.button2);
			deleteButton.setText("删除");
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteShown();
				}
			});
			bar.addView(deleteButton);
			answer();
		}
		Button doneButton = new Button(this);
		doneButton.setId(android.R.id.button1);
		doneButton.setText("完成");
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bar.addView(doneButton);
		root.addView(bar);

		pager = new ViewPager(this);
		pager.setId(android.R.id.list);
		pager.setAdapter(new PreviewAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex();
			}
		});
		root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		int position = extras.getInt("position", 0);
		if (position > 0 && position < photos.size()) {
			pager.setCurrentItem(position, false);
		}
		showIndex();
	}

	private void deleteShown() {
		if (photos.isEmpty()) {
			return;
		}
		photos.remove(pager.getCurrentItem());
		pager.getAdapter().notifyDataSetChanged();
		answer();
		if (photos.isEmpty()) {
			finish();
		} else {
			showIndex();
		}
	}

	private void answer() {
		Intent data = new Intent();
		data.putExtra("photos", photos);
		setResult(RESULT_OK, data);
	}

	private void showIndex() {
		indexView.setText(photos.isEmpty() ? "0/0" : (pager.getCurrentItem() + 1) + "/" + photos.size());
	}

	private class PreviewAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = new ImageView(PhotoPreviewActivity.this);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			String path = photos.get(position).getOriginalPath();
			ImageLoader.getInstance().displayImage(path.contains("://") ? path : "file://" + path, view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
