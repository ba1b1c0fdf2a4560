/*
 * Lets the user choose photos, shows them in a grid and posts them to the forum as one entry.
 * onCreate binds the views and, through initListeners, asks for the Qiniu image config. A submit
 * click resets imageBuilder and pendingCount, works out uploadCount and starts a PhotoUploadTask
 * thread. submitPost sends the collected image list with a fixed channel and a greeting built from
 * the nickname. Selection and edit results replace photoList and rebuild the grid adapter, adding
 * an add tile marked "add_failed".
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.community.PersonalHomepageActivity;
import com.garretix.community.PhotoGridAdapter;
import com.garretix.pojo.QiNiuImgConfigInfo;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.QiniuConfigRequest;
import com.garretix.user.activities.UnLoginPersonalHomePageActivity;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.photoselector.ui.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户上传个人帖子
 * 
 *
 */
public class UpLoadUserPhotoList extends Activity implements View.OnClickListener{

// 上传最终请求码
private final int postRequestCode = 295;
// 多选图片请求码
int selectPhotoRequestCode = 291;
// 编辑图片请求码
int editPhotosRequestCode = 292;
// 上传张数
int uploadCount = 0;
/**
 * Uploads finished in this submit; PhotoUploadCallback counts them.
 */
int pendingCount = 0;
// 标题栏
private TextView titleText;
private ImageView backView;
// 添加图片
private ImageView addPhotoView;
private Button submitButton;
private GridView photoGrid;
/**
 * Set to this in onCreate; the toasts, intents, dialogs and request parameters here all use it, so
 * it is null until onCreate runs.
 */
Context activityContext;
// 图片集合
List<com.photoselector.model.PhotoModel> photoList;
// 跳转个人中心
private Button homepageButton;
// 上传最终请求承载器
StringBuilder imageBuilder;
// 图片配置请求码
private final int imageConfigRequestCode = 294;
QiNiuImgConfigInfo imgConfig;
LoadingDialog progressDialog;
/**
 * Both loadImageConfig and submitPost hand this handler to their requests, each with its own
 * request code (294 or 295).
 */
Handler resultHandler = new PhotoListHandler(this);

/**
 * Must run after setContentView, because each lookup searches the activity_add_photo layout;
 * initListeners relies on these fields being set.
 */
private void bindViews() {
	titleText = (TextView) findViewById(R.id.txt_head_title);
	backView = (ImageView) findViewById(R.id.img_back);
	addPhotoView = (ImageView) findViewById(R.id.add_photo);
	submitButton = (Button) findViewById(R.id.submit_button);
	photoGrid = (GridView) findViewById(R.id.photo_grid);
	homepageButton=(Button)findViewById(R.id.personal_center_button);
};
/**
 * Besides wiring the clicks, this also sends the image config request, so the config is asked for
 * once per onCreate.
 */
private void initListeners() {
	titleText.setText("上传 参赛照片");
	backView.setOnClickListener(this);
	addPhotoView.setOnClickListener(this);
	submitButton.setOnClickListener(this);
	homepageButton.setOnClickListener(this);
	loadImageConfig();
	photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));	
}

	/**
	 * 提交图片
	 */
 final void submitPost() {
		// The progress dialog shown on submit is dismissed before the post request goes out.
		DialogUtils.dismissDialog(progressDialog);
		String url = "Forum/Post/addPost";
		CreateIdRequest post = new CreateIdRequest(url, postRequestCode);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("channel_id", "10"));
		// substring(1) drops the builder's first character, which fits entries that each carry one
		// leading separator: with commas, ",a,b" is sent as "a,b". An empty builder makes
		// substring(1) throw StringIndexOutOfBoundsException.
		nameValuePairs.add(new BasicNameValuePair(
				"image", imageBuilder.substring(1).toString()));
		nameValuePairs.add(new BasicNameValuePair(
				"content", "大家好, 我是" + UserPrefs.getNickName(activityContext)
						+ ",我报名了玩美天使模特大赛,大家一定要支持我哦!"));
		post.onPrepared(resultHandler, nameValuePairs, postRequestCode, "post");
	}
	/**
	 * 获取 用户 七牛上传图片配置
	 */
private void loadImageConfig() {
	String url = "Forum/Post/imageConfig";
	QiniuConfigRequest request = new QiniuConfigRequest(url, imageConfigRequestCode);
	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	// The config is requested for the current uid, as a GET tagged with imageConfigRequestCode.
	nameValuePairs.add(new BasicNameValuePair("uid", UserPrefs.getUid(activityContext)));
	request.onPrepared(resultHandler, nameValuePairs, imageConfigRequestCode, "get");
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选择相片结果
		if (requestCode == selectPhotoRequestCode
				&& resultCode == Activity.RESULT_OK && null != data) {
			photoGrid.setVisibility(View.VISIBLE);// 设置九宫格布局
			// The selector returns its choice as a serializable ArrayList under "photos", and that
			// list replaces any earlier selection.
			photoList = (ArrayList<com.photoselector.model.PhotoModel>) data
					.getSerializableExtra("photos");
			com.photoselector.model.PhotoModel item = new com.photoselector.model.PhotoModel();
			// 设置为添加
			if (photoList.size() < 9) {
				// The add tile is appended only when fewer than nine photos came back: 3 photos
				// give 4 grid cells, while 9 photos fill the grid with no tile.
				item.setOriginalPath("add_failed");
				photoList.add(item);
			}
			PhotoGridAdapter adapter = new PhotoGridAdapter(activityContext,
					photoList);
			photoGrid.setAdapter(adapter);
			// The standalone add button is hidden once the grid, with its own tile, is showing.
			addPhotoView.setVisibility(View.GONE);
		}
		// 编辑相片结果
		if (requestCode == editPhotosRequestCode
				&& resultCode == Activity.RESULT_OK && null != data) {
			// The edited list replaces photoList. An empty list brings the add button back, and
			// any non-empty list gets the add tile appended before the grid is rebuilt.
			photoList = (ArrayList<com.photoselector.model.PhotoModel>) data
					.getSerializableExtra("photos");
			if (photoList.size() == 0) {
				photoGrid.setVisibility(View.GONE);
				addPhotoView.setVisibility(View.VISIBLE);
			} else {
				addPhotoView.setVisibility(View.GONE);
				photoGrid.setVisibility(View.VISIBLE);
				com.photoselector.model.PhotoModel item = new com.photoselector.model.PhotoModel();
				item.setOriginalPath("add_failed");
				photoList.add(item);
				PhotoGridAdapter adapter = new PhotoGridAdapter(activityContext,
						photoList);
				photoGrid.setAdapter(adapter);
			}
		}
	}
	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
		} else if (v == addPhotoView) {
			// The selector's result comes back to onActivityResult under selectPhotoRequestCode.
			Intent intent = new Intent(activityContext,
					PhotoSelectorActivity.class);
			startActivityForResult(intent, selectPhotoRequestCode);
		} else if (v == submitButton) {
			// A fresh builder and count per submit so uploads from an earlier attempt are not
			// sent or counted again.
			imageBuilder = new StringBuilder();
			pendingCount = 0;
			if (photoList!=null&&photoList.size() > 0) {
					// The trailing add tile is not a photo: 4 photos plus tile gives size 5, so
					// uploadCount is 4. When no tile was added (see the select branch), nothing
					// is subtracted.
					uploadCount = photoList.size();
					if ("add_failed".equals(photoList.get(uploadCount - 1).getOriginalPath())) {
						uploadCount--;
					}
					// The dialog is not cancelled here; submitPost dismisses it before posting.
					progressDialog = (LoadingDialog) DialogUtils.showProgressDialog(activityContext, null, "正在获取",
							false, true);
					// The uploads run on a new thread so the UI thread stays free. The task
					// receives this activity, whose photoList, uploadCount, pendingCount and
					// imageBuilder were all set just before.
					Thread thread = new Thread(new PhotoUploadTask(this));
					thread.start();
			} else {
				Toast.makeText(activityContext, "请选择照片",
						Toast.LENGTH_SHORT).show();
			}
		} else if (v == homepageButton) {
			// A uid of "0" opens the logged-out homepage. Any other uid opens
			// PersonalHomepageActivity with that uid as send_invitation_user_id.
			String uid=UserPrefs.getUid(activityContext);
			if("0".equals(uid)){
				startActivity(new Intent(activityContext,
						UnLoginPersonalHomePageActivity.class));
			}else{
				Intent intent=new Intent(activityContext,
						PersonalHomepageActivity.class);
				intent.putExtra("send_invitation_user_id", uid);
				startActivity(intent);
			}
			// ActivityStack.finishActivities runs after the homepage has started, and onCreate
			// registered this activity in ActivityStack.activities.
			ActivityStack.finishActivities(activityContext);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_photo);
		activityContext=this;
		// Registering here puts this screen in the list that ActivityStack keeps, which the
		// homepage click later hands to finishActivities.
		ActivityStack.activities.add(this);
		bindViews();
		// initListeners must follow bindViews, because it sets listeners on the bound views, and
		// its config request reads activityContext, which is set above.
		initListeners();
	}
}
