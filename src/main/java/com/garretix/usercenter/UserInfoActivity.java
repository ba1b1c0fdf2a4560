/*
 * Shows and edits the logged-in user's profile. onCreate sets context, binds the views, shows the
 * masked phone number and the avatar, asks for profile details, and then attaches the row click
 * listeners. Child screens report back through onActivityResult: a picked photo is decoded and
 * uploaded as the new avatar, and nickname or signature edits update their rows. Pressing back
 * sets result 289 with the current nickname and signature, and updateGender posts a gender change
 * with code 544.
 */
package com.garretix.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.network.ApiRequest;
import com.garretix.R;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.ForumDescribeRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.HttpUploader;
import com.garretix.util.ImageUtil;
import com.garretix.util.UriUtil;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人资料编辑界面
 * 
 */
public class UserInfoActivity extends Activity {
	// 标题栏
	private TextView titleText;
	private ImageView backView;
	// 昵称
	TextView nicknameText;
	// 性别
	TextView genderText;
	// 签名
	TextView signatureText;
	// 绑定的手机号码
	private TextView phoneText;
	/** 五大布局 */
	private ImageView avatarView;
	private RelativeLayout avatarLayout;
	private RelativeLayout nicknameLayout;
	private RelativeLayout signatureLayout;
	private View genderLayout;
	// 上传图片路径
	private String photoPath;
	// 上传头像
	private Bitmap avatarBitmap;
	private String profileUrl;
	Context context;
	/**
	 * Handed to the profile info and gender requests.
	 */
	Handler resultHandler = new UserInfoHandler(this);
	private final int avatarRequestCode = 291;
	private final int pickPhotoRequestCode = 529;
	private final int nicknameRequestCode = 531;
	private final int infoRequestCode = 532;
	private final int signatureRequestCode = 533;
	String[] genderNames = { "男", "女", "保密" };
	String userId;
	private void bindViews() {
		titleText = (TextView) findViewById(R.id.txt_head_title);
		backView = (ImageView) findViewById(R.id.img_back);
		signatureText = (TextView) findViewById(R.id.user_signature);
		nicknameText = (TextView) findViewById(R.id.user_name);
		phoneText = (TextView) findViewById(R.id.phone_text);
		avatarView = (ImageView) findViewById(R.id.user_image);
		avatarLayout = (RelativeLayout) findViewById(R.id.head_image_layout);
		nicknameLayout = (RelativeLayout) findViewById(R.id.huhu_personal_name_id);
		signatureLayout = (RelativeLayout) findViewById(R.id.huhu_personal_personal_signature_id);
		genderLayout = findViewById(R.id.huhu_personal_sex_id);
		genderText = (TextView) findViewById(R.id.huhu_user_sex);
	}
	private void showUserInfo() {
		titleText.setText("个人资料");
		String phoneNumber = UserPrefs.getTelNum(context);
		if (phoneNumber != null) {
			// Characters 3 to 6 are masked: for "0123456789", substring(3, 7) is "3456", which
			// gives "012****789". A number shorter than 7 characters makes substring throw.
			phoneText.setText(phoneNumber.replace(phoneNumber.substring(3, 7),
					"****"));
		}
		// The address is the stored avatar base plus a path built from the uid, with a random
		// query such as "?512.73" added, so the URL differs on each display.
		String avatar = UserPrefs.getAvatar(context)
				+ ActivityStack.formatAvatarPath(UserPrefs.getUid(context))
				+ "?" + Math.random() * 1000;
		ImageLoader.getInstance().displayImage(avatar, avatarView,
				BaseApplication.userInfoPhoto);
		// The profile request goes out only after the phone number and the avatar have been set.
		fetchUserInfo();
	}
	private void initListeners() {
		backView.setOnClickListener(new SaveInfoClickListener(this));
		avatarLayout.setOnClickListener(new AvatarClickListener(this));
		nicknameLayout
				.setOnClickListener(new ModifyInfoClickListener(this));
		signatureLayout.setOnClickListener(new SignatureClickListener(this));
		genderLayout.setOnClickListener(new GenderClickListener(this));
	}
	private void initViews() {
		bindViews();
		// The nickname is shown from UserPrefs at once, before any profile reply arrives.
		nicknameText.setText(UserPrefs.getNickName(context));
	}
	private void fetchUserInfo() {
		ForumDescribeRequest mticket = new ForumDescribeRequest();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("uid", UserPrefs.getUid(context)));
		mticket.onPrepared(resultHandler, nameValuePairs, infoRequestCode, "get");
	}
	/**
	 * 上传头像
	 */
	private void uploadAvatar(String url, int requestTag) {
		String uid = UserPrefs.getUid(this);
		url = ApiRequest.serverUrl("http://api.example/") + "User/uploadAvatar";
		// The bitmap is sent as JPEG bytes, so avatarBitmap must be non-null (checked by the
		// caller).
		InputStream in = ImageUtil.toInputStream(avatarBitmap);
		// The JPEG stream and the uid go out through HttpUploader, and UserInfoCallback, bound to
		// this activity, gets the outcome.
		HttpUploader.uploadAvatar(this, url, in, uid,
				new UserInfoCallback(this));
	}
	/**
	 * 修改用户性别
	 */
	final void updateGender(String gender) {
		CreateIdRequest request = new CreateIdRequest(
				"User/updateInfo", 544);
		List<NameValuePair> nvpList = new ArrayList<NameValuePair>();
		nvpList.add(new BasicNameValuePair("uid", UserPrefs.getUid(context)));
		nvpList.add(new BasicNameValuePair("nickname", UserPrefs
				.getNickName(context)));
		nvpList.add(new BasicNameValuePair("gender", gender));
		request.onPrepared(resultHandler, nvpList, 544, "post");
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 289 skips the cancel check, so even result code 0 passes for it. For any other
		// request, result code 0 (RESULT_CANCELED) returns before data is read.
		if (requestCode == 289) {
		} else if (resultCode == 0) {
			return;
		}
		switch (requestCode) {
		case pickPhotoRequestCode:
			// UriUtil turns the picked content Uri into a file path for decoding, while the image
			// loader displays the Uri itself.
			photoPath = UriUtil.getPath(context, data.getData());
			// All of ImageLoader's memory and disk caches are cleared, not only the avatar entry,
			// before the picked image is shown.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().displayImage(data.getData().toString(), avatarView,
					BaseApplication.userInfoPhoto);
			avatarBitmap = ImageUtil.decodeBitmap(context, photoPath, 1);
			// A null bitmap shows a toast and skips the upload, because uploadAvatar needs a
			// bitmap to stream.
			if (avatarBitmap == null) {
				Toast.makeText(context, "图片不可用,请选择拍照", Toast.LENGTH_SHORT)
						.show();
			} else {
				uploadAvatar("User/uploadAvatar", avatarRequestCode);
			}
			break;
		case nicknameRequestCode:
			nicknameText.setText(data.getExtras().getString("nickname"));
			Intent intent = new Intent();
			intent.putExtra("tag", true);
			intent.putExtra("url", profileUrl);
			// The child's own intent is forwarded as result 3; a later back press replaces it with
			// result 289.
			setResult(3, data);
			break;
		case signatureRequestCode:
			// The signature screen returns its value under the "signature" extra.
			String signature = data.getExtras().getString("signature");
			signatureText.setText(signature);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before initViews and showUserInfo, which read UserPrefs with it.
		context = this;
		setContentView(R.layout.activity_huhu_user_info);
		// Automatic activity duration tracking is turned off, so page time comes from the
		// onPageStart and onPageEnd calls in onResume and onPause.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		initViews();
		showUserInfo();
		initListeners();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoader.getInstance().clearMemoryCache();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event (repeat count 0) sets result 289. super still handles the
		// key, so the normal back behavior follows.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			Intent intent = new Intent();
			intent.putExtra("nickName", nicknameText.getText().toString());
			intent.putExtra("signature", signatureText.getText().toString());
			setResult(289, intent);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("个人资料");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		// Both statistics agents resume before super.onResume, while onPause calls super first and
		// then pauses them.
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("个人资料");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}
