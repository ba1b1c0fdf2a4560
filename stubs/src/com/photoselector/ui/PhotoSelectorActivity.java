package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.photoselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the photoselector library's picker screen. It shows the device's pictures (from
 * MediaStore) in a grid (id android.R.id.list); a tap selects or deselects one, up to 9 in all,
 * counting those passed in as extra "photos". The done button (android.R.id.button1) returns
 * RESULT_OK with extra "photos", an ArrayList of PhotoModel holding the chosen files' paths;
 * back returns RESULT_CANCELED.
 */
public class PhotoSelectorActivity extends Activity {
	private static final int MAX_PHOTOS = 9;

	private final ArrayList<PhotoModel> selected = new ArrayList<PhotoModel>();
	private final List<String> paths = new ArrayList<String>();
	private TextView countView;
	private BaseAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<PhotoModel> chosen = (List<PhotoModel>) getIntent().getSerializableExtra("photos");
		if (chosen != null) {
			selected.addAll(chosen);
		}
		loadPictures();

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		countView = new TextView(this);
		countView.setId(android.R.id.text1);
		countView.setTextColor(Color.BLACK);
		bar.addView(countView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button doneButton = new Button(this);
		doneButton.setId(android.R.id.button1);
		doneButton.setText("完成");
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("photos", selected);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		bar.addView(doneButton);
		root.addView(bar);

		GridView grid = new GridView(this);
		grid.setId(android.R.id.list);
		grid.setNumColumns(3);
		adapter = new PictureAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toggle(paths.get(position));
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		showCount();
	}

	private void loadPictures() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
	}

	private int indexOf(String path) {
		for (int i = 0; i < selected.size(); i++) {
			if (path.equals(selected.get(i).getOriginalPath())) {
				return i;
			}
		}
		return -1;
	}

	private void toggle(String path) {
		int index = indexOf(path);
		if (index >= 0) {
			selected.remove(index);
		} else if (selected.size() < MAX_PHOTOS) {
			PhotoModel photo = new PhotoModel();
			photo.setOriginalPath(path);
			selected.add(photo);
		} else {
			Toast.makeText(this, "最多选择" + MAX_PHOTOS + "张图片", Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.notifyDataSetChanged();
		showCount();
	}

	private void showCount() {
		countView.setText(selected.size() + "/" + MAX_PHOTOS);
	}

	private class PictureAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView view = (ImageView) convertView;
			if (view == null) {
				view = new ImageView(PhotoSelectorActivity.this);
				int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
				view.setLayoutParams(new AbsListView.LayoutParams(size, size));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setPadding(4, 4, 4, 4);
			}
			String path = paths.get(position);
			view.setBackgroundColor(indexOf(path) >= 0 ? Color.rgb(0x33, 0x99, 0xff) : Color.TRANSPARENT);
			ImageLoader.getInstance().displayImage("file://" + path, view);
			return view;
		}
	}
}
