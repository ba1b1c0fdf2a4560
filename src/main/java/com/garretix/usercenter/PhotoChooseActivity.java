/*
 * Lets the user pick a profile image. Device images, newest first, come from MediaStore through
 * PhotoGridAdapter, and the rows and buttons lead to the camera, the system gallery or a direct
 * selection. Camera and gallery results go to the system crop activity, which writes a square 300
 * by 300 image to user.jpg under imageDir. The crop result then ends the screen, returning
 * photoUri and selectedImageId. A tapped grid image instead stores its id and runs PhotoSelectTask
 * on scanExecutor, and media scan callbacks run PhotoPathResolver there too.
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.activitis.BaseActivity;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoChooseActivity extends BaseActivity implements
		MediaScannerConnection.OnScanCompletedListener, View.OnClickListener {

	ListView listView;
	ContentResolver resolver;
	private Cursor cursor;
	private PhotoGridAdapter imageAdapter;
	LayoutInflater inflater;
	Drawable placeholder;
	/**
	 * Computed once, when the class loads, from the external storage root.
	 */
	private static final File imageDir = new File(
			Environment.getExternalStorageDirectory() + "/AppData/image/");
	private TextView cancelText;
	private ImageView closeButton;
	BitmapCache imageLoader = new BitmapCache();
	/**
	 * Both executors have a single thread, so their tasks run one at a time in submit order.
	 */
	ExecutorService ioExecutor = Executors.newFixedThreadPool(1);
	private ExecutorService scanExecutor = Executors.newFixedThreadPool(1);
	/**
	 * Defaults to the crop file. A gallery result replaces it with the picked URI, and cropImage
	 * sets it back to the file.
	 */
	Uri photoUri = Uri.fromFile(new File(imageDir, "user.jpg"));
	String selectedImageId = null;

	@Override
	public void finish() {
		super.finish();
		onDestroy();
	}

	/**
	 * Rounds dp to the nearest pixel: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, cast to 15.
	 */
	int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Any exception while building or starting the pick intent shows the missing SD card message.
	 * A null intent does nothing.
	 */
	private void pickFromGallery(int requestCode) {
		try {
			
			Intent intent = GalleryIntents.createPickIntent();
			if (intent != null) {
				startActivityForResult (intent, requestCode);
			}
		} catch (Exception e) {
			Toast.makeText(this, "SD卡不存在",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Creates imageDir and user.jpg if needed, then asks the crop activity for a 1:1, 300 by 300
	 * image written to that file. Request code 2 or 3 later routes the result to returnResult. If
	 * creating the file fails, the exception is printed, no crop starts, and the screen stays
	 * open.
	 */
	private void cropImage(Uri uri, int requestCode) {
		File image = new File(imageDir, "user.jpg");
		if (!imageDir.exists())
			imageDir.mkdirs();
		if (image != null) {
			try {
				image.createNewFile();
				photoUri = Uri.fromFile(image);
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 300);
				intent.putExtra("outputY", 300);
				intent.putExtra("return-data", true);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, requestCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * selectedImageId is null here unless a grid tap set it, because setupAdapter and any
	 * cancelled result both clear it.
	 */
	final void returnResult() {
		Intent result = new Intent();
		result.putExtra("selectImageId", selectedImageId);
		result.setData(photoUri);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled camera, gallery or crop does not finish the activity; it only forgets any
		// chosen id.
		if (resultCode != Activity.RESULT_OK) { // 取消则直接退出
			selectedImageId = null;
			return;
		}
		
		// 4: 相册选择, 1: 拍照, 2/3: 裁剪完成
		switch (requestCode) {
		case 4:
		    // The gallery returns the picked image's URI in data; without it, nothing is cropped.
		    if(data!=null) {
				photoUri = data.getData();
				if(photoUri!=null)
					cropImage(photoUri, 2);
		    }
			break;
		case 1:
			// photoUri still points to the file the camera was told to write, so that file is the
			// one cropped.
			if(photoUri!=null)
				cropImage(photoUri, 3);
			break;	
		case 2:
			returnResult();
			break;
		case 3:
			returnResult();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		inflater = LayoutInflater.from(this);
		placeholder = getResources().getDrawable(R.drawable.default_take_photo);
		listView = (ListView) findViewById(R.id.ivLV);
		cancelText = (TextView) findViewById(R.id.btnAllPics);
		closeButton = (ImageView) findViewById(R.id.cancel);
		closeButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);

		resolver = getContentResolver();
		// The caller's id is applied in setupAdapter, which needs the cursor, so queryImages runs
		// first.
		selectedImageId = getIntent().getStringExtra("selectImageId") ;
		queryImages();
		setupAdapter() ;
	}
	
	protected void capturePhoto() {
		try {
			Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
			// Proceeds only when external storage is mounted. The capture result comes back as
			// request code 1.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (!imageDir.exists()) {
					imageDir.mkdirs();
				}
				File file = new File(imageDir, "user.jpg");
				if (!file.exists()) {
					file.createNewFile();
				}
				photoUri = Uri.fromFile(file);
				i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(i, 1);
			} else {
				Toast.makeText(this, "SD卡不存在",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "图片加载失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void setupAdapter() {
		imageAdapter = new PhotoGridAdapter(this, this, cursor);
		listView.setAdapter(imageAdapter);
		// The incoming id marks the preselected image, then is cleared so it is not returned
		// unless the user picks again.
		if(!TextUtils.isEmpty(selectedImageId))
		{
			imageAdapter.setSelectedPath(selectedImageId);
			selectedImageId = null ;
		}
			
	}

	public void queryImages() {
		// Sorted by DATE_ADDED descending, so the newest images come first. The cursor is then
		// handed to the adapter.
		cursor = resolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns._ID,
						MediaStore.Images.ImageColumns.DISPLAY_NAME,
						MediaStore.Images.ImageColumns.DATE_ADDED }, null,
				null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// The path work runs on the scan executor's thread, not on the callback's thread.
		scanExecutor.submit(new PhotoPathResolver(this, uri));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Button ids are checked first; other clicks come from list items and are told apart by
		// their tag.
		if (id == R.id.btnAllPics) {
			pickFromGallery(4);
			return;
		}else if(id == R.id.cancel) { //关闭
			finish();
			return;
		}
		Object tag = v.getTag();
		if(tag!=null) {
			if (tag instanceof Integer) {
				int option = (Integer) tag;
				// Integer tags 0 and 1 mark the camera and gallery entries; any other number is
				// ignored.
				if (option == 0) { // 拍照预览
					capturePhoto();
				} else if (option == 1) { // 从相册获得图片
					pickFromGallery(4);
				}
			}else if(tag instanceof String) {//选中图片
				// A String tag is an image id. The follow-up runs on scanExecutor, off the UI
				// thread.
				selectedImageId = (String) tag ;
				scanExecutor.submit(new PhotoSelectTask(this));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_choose_activity);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		resolver = null;
		imageAdapter = null;
		placeholder = null;
		imageLoader = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
