/*
 * Lets the user replace their avatar. onCreate registers the activity in ActivityStack.activities,
 * binds views, then loadAvatar shows the current avatar and attaches click listeners. Tapping the
 * avatar opens PhotoChooseActivity with pickRequestCode, and the returned path is loaded as a
 * preview. Tapping upload then runs AvatarUploadTask on a new thread while a loading dialog shows.
 * bindViews must run before loadAvatar, which uses the views it finds.
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.network.ApiRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.HttpUploader;
import com.garretix.util.ImageUtil;
import com.garretix.util.UriUtil;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;

//头像上传
public class UpLoadUserPhoto extends Activity implements View.OnClickListener {
	
	private TextView titleText;
	private ImageView backButton;
	ImageView avatarView ;
	ImageView avatarPreview;
	private Button uploadButton ;
	private Button listButton ;
	private Bitmap bitmap ;
	private final int uploadRequestCode = 291;
	/**
	 * Used both to start PhotoChooseActivity and to recognise its result.
	 */
	private final int pickRequestCode = 529 ;
    /**
     * File path of the chosen image. It stays null until a pick returns, and while it is null,
     * upload only shows a prompt.
     */
    private String imagePath ;
    Context context ;
    Handler handler = new UploadPhotoHandler(this) ;
	LoadingDialog loadingDialog; 

	private void bindViews() {
		titleText = (TextView) findViewById(R.id.actionbar_title_name);
		backButton = (ImageView)findViewById(R.id.actionbar_back);
		avatarView = (ImageView) findViewById(R.id.photo_select) ;
		uploadButton = (Button) findViewById(R.id.up_load_btn);
		listButton = (Button) findViewById(R.id.cancel_btn);
		avatarPreview = (ImageView) findViewById(R.id.photo_select_bg);
	}

	/**
	 * Decodes the image at the imagePath field, turns the bitmap into a stream, and posts it with
	 * the user id to the avatar upload endpoint; AvatarUploadCallback receives the outcome. From
	 * the next line on, the name imagePath refers to that stream, not the path field.
	 */
	final void uploadAvatar(String afterUrl,int requestCode) {
		String username = UserPrefs.getUid(context) ;
		bitmap = ImageUtil.loadBitmap(context,imagePath, 1) ;
		InputStream imagePath = ImageUtil.toInputStream(bitmap) ;
		String url = ApiRequest.serverUrl("http://server.photo-app.example/") + "User/uploadAvatar" ;
		HttpUploader.uploadAvatar(context,url,imagePath,username,new AvatarUploadCallback(this)) ;
	}

	final void notifyLoginUserChanged() {
		// One Intent is reused, with its action changed before each send, to notify five tab
		// screens in turn.
		Intent intent = new Intent("TAB_RecommendActivity.login_user_select");
		sendBroadcast(intent);
		intent.setAction("TAB_TaskActivity.login_user_select");
		sendBroadcast(intent);
		intent.setAction("TAB_HALLActivity.login_user_select");
		sendBroadcast(intent);
		intent.setAction("TAB_CommunityActivity.login_user_select");
		sendBroadcast(intent);
		intent.setAction("TAB_MarketActivity.login_user_select");
		sendBroadcast(intent);
	}

    private void loadAvatar() {
    	String avatarUrl = UserPrefs.getAvatar(context) ;
    	// The stored base plus a path derived from the uid.
    	avatarUrl = avatarUrl + ActivityStack.formatAvatarPath(UserPrefs.getUid(context)) ;
    	// Appends a double such as 523.47..., from 0 up to but not including 1000.
    	avatarUrl +="?"+(Math.random()*1000); //避免页面刷新出现缓存现象
    	ImageLoader.getInstance().loadImage(avatarUrl, new AvatarLoadListener(this)) ;

    	// Listeners are attached here rather than in bindViews, so clicks only work once
    	// loadAvatar has run.
    	titleText.setText("上传 参赛头像");
        backButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        uploadButton.setOnClickListener(this) ;
        listButton.setOnClickListener(this) ;
    }
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.up_load_user_photo_layout);

		context = this ;
		//每次进入会添加一个引用，在退出用户登录界面后，退出整个activity;
		ActivityStack.activities.add(this);

		bindViews();
		loadAvatar();
	}
	
	@Override
	public void onActivityResult (int requestCode,int resultCode,Intent data) {
		if (requestCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
			switch(requestCode) {
				case pickRequestCode: //从相册中选择了图片 
					// UriUtil turns the returned URI into a file path, which serves both the
					// preview and the later upload.
					imagePath = UriUtil.getPath(context,data.getData());
					// Both caches are cleared before loading, so the new file is shown instead of
					// an earlier cached image.
					ImageLoader.getInstance().clearMemoryCache();
					ImageLoader.getInstance().clearDiskCache();
					ImageLoader.getInstance().loadImage("file://"+imagePath, new AvatarLoadListener2(this));
					break ;
				default:
					break ;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish() ;		
		} else if (v == avatarView) { //选择图片
			Intent i = new Intent(context,PhotoChooseActivity.class) ;
			startActivityForResult(i,pickRequestCode);
		} else if (v == uploadButton) { //提交服务器
			// imagePath is set only by a returned pick, so upload is refused until one arrives.
			if(imagePath!=null) {
				loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false,true);
				// The upload work leaves the UI thread on a new Thread for each tap.
				new Thread(new AvatarUploadTask(this)).start();
			} else Toast.makeText(context, "请选择头像",Toast.LENGTH_SHORT).show();
		} else if (v == listButton) { //图片列表
			Intent i = new Intent(context,UpLoadUserPhotoList.class) ;
			startActivity(i);
		}
	}
}
