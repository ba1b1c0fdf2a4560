/*
 * Builds the about screen, which shows the app version, a four-entry option list and a full-screen
 * QR-code popup, and it also runs the update-prompt and APK download flow. onCreate wires every
 * view and listener, and it passes the split version parts to the item click listener.
 * showConfirmDialog hands the dialog type to its confirm callback. downloadApk installs an APK
 * that is already in the public Downloads folder, or otherwise enqueues it with DownloadManager
 * and saves the download id in preferences. onResume and onPause report the page start and end to
 * two analytics agents under the same page name.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.download.PathUtils;
import com.garretix.network.RequestCallback;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class AboutActivity extends Activity {

	private TextView versionText;
	private RelativeLayout headerLayout;
	private ListView optionList;
	private LinearLayout bottomLayout;
	private LayoutInflater inflater;

	/**
	 * Filled only in onCreate, and the list adapter shows the labels in insertion order, so list
	 * positions 0 to 3 match the four labels added there.
	 */
	private List<String> menuItems = new ArrayList<String>();
	/**
	 * onActivityResult reads a result only when its request code equals this value.
	 */
	private int photoRequestCode = 291;

	PopupWindow qrPopup;
	com.umeng.fb.FeedbackAgent feedbackAgent;

	RequestCallback dataHelper;
	Context context;

	/**
	 * Created when the activity instance is constructed, before onCreate runs, and bound to this
	 * activity.
	 */
	Handler handler = new AboutActivityHandler(this);
	LoadingDialog loadingDialog;

	/**
	 * Cancel goes to AboutNoopCallback and confirm goes to AboutActionCallback, which receives
	 * dialogType, so one dialog method can serve several actions.
	 */
	final void showConfirmDialog(String dialogType, String dialogImage, String dialogContent, String dialogVersionCode){
		CustomAlertDialog cdialog = new CustomAlertDialog(context, 
				true, 
				new AboutNoopCallback(this), 
				new AboutActionCallback(this, dialogType), 
				dialogContent, 
				null, 
				dialogVersionCode, 
				"取消", 
				"确定");
		cdialog.show();
	}

	@SuppressLint("NewApi") final void downloadApk(String url){

		// The file name taken from the URL sets both the path checked below and the download
		// destination, so a finished earlier download of the same URL is found again instead of
		// downloaded twice.
		String filename = PathUtils.extractFileName(url);
		String apkPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + filename;
		File file = new File(apkPath);
		// An existing file goes straight to the package installer as an ACTION_VIEW intent.
		// NEW_TASK is added when starting the install view.
		if(file.exists()){
			Uri apkUri = Uri.fromFile(file);  

			Intent install = new Intent(Intent.ACTION_VIEW);  // 安装Intent  
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			install.setDataAndType(apkUri,  "application/vnd.android.package-archive");  
			startActivity(install);  
		} else{
			// Any failure while getting the service or enqueueing is caught, printed, and turned
			// into a toast asking the user to turn on the system download manager.
			try{
				// 获取DownloadManager
				DownloadManager dm = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
				// 准备下载的URI
				Uri uri = Uri.parse(url);
				DownloadManager.Request request = new DownloadManager.Request(uri);
				// 指定哪些网络状态下可用
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
				request.setVisibleInDownloadsUi(true);
				// Creates the public Downloads directory if it is absent so the destination set
				// next can be written. The result of mkdir is not checked.
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,    filename);

				// enqueue returns the id of this download. It is stored under key downloadId in
				// the private preferences file of the same name, which overwrites any earlier id.
				long mDownLoadThemeID = dm.enqueue(request);

				//保存id  
				SharedPreferences sPreferences = getSharedPreferences("downloadId", 0);  
				sPreferences.edit().putLong("downloadId", mDownLoadThemeID).commit();  
			} catch(Exception e){
				e.printStackTrace();
				Toast.makeText(this, "请设置手机下载管理器/下载列表为开启状态", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reads the result only for this request code, with RESULT_OK and non-null data. The
		// photos extra is cast to a PhotoModel list because the picker allows multiple selection.
		if (requestCode==photoRequestCode && resultCode==RESULT_OK && data!=null) {
			ArrayList<com.photoselector.model.PhotoModel> result = (ArrayList<com.photoselector.model.PhotoModel>)data.getSerializableExtra("photos");
			/** 
			 * 遍历 因为支持多选，所以返回的是一个集合
			 **/	
			for (int i = 0; i < result.size(); i++) {
				System.out.println(result.get(i).getOriginalPath());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		context = this;

		// Turns off automatic per-activity duration tracking, because this screen reports its own
		// page start and end in onResume and onPause.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);

		((TextView)findViewById(R.id.special_header_title)).setText("关于我们");

		versionText = (TextView)findViewById(R.id.version);
		optionList = (ListView)findViewById(R.id.options);
		bottomLayout = (LinearLayout)findViewById(R.id.bottom_info);
		// Background alpha runs from 0 to 255, so 100 leaves the bottom bar mostly transparent and
		// the header at 160 more opaque.
		bottomLayout.getBackground().setAlpha(100);
		headerLayout = (RelativeLayout)findViewById(R.id.have_no_download_info);
		headerLayout.getBackground().setAlpha(160);
		feedbackAgent = new com.umeng.fb.FeedbackAgent(context);
		inflater = this.getLayoutInflater();
		View layout = inflater.inflate(R.layout.view_qrcode, null);  
		// The popup fills the screen and takes focus because the last constructor argument is
		// true. Its image loads asynchronously from the QR URL kept in user prefs and falls back
		// to the default QR image.
		qrPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		ImageView viewQr = (ImageView)layout.findViewById(R.id.imageview_qrcode);
		String qrcodeUrl = UserPrefs.getQrCode(context);
		ImageLoader.getInstance().displayImage(qrcodeUrl, viewQr, BaseApplication.qrDefaultImg);
		qrPopup.setTouchable(true);
		qrPopup.setAnimationStyle(R.style.QrAnimation);

		// Dismissing by an outside touch needs a background drawable. The ColorDrawable set two
		// lines later replaces the BitmapDrawable and becomes the final, partly transparent
		// background.
		qrPopup.setOutsideTouchable(true);  
		qrPopup.setBackgroundDrawable(new BitmapDrawable()); // 设置背景后才能点击外面使PopupWindow消失  
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		qrPopup.setBackgroundDrawable(dw);  
		layout.setOnClickListener(new DismissClickListener(this));
		String versionInfo = PathUtils.getVersionInfo(AboutActivity.this);
		// Version info is a string split on "§", and element 1 is shown as the version number, so
		// the string must contain at least one "§". The whole array also goes to the item click
		// listener.
		String[] bitsOfVersion = versionInfo.split("§");
		versionText.setText("版本号: " + bitsOfVersion[1]);
		menuItems.add("输入兑换码");
		menuItems.add("检查更新");
		menuItems.add("分享友游");
		menuItems.add("我要吐槽");
		StringListAdapter adapter = new StringListAdapter(context, menuItems);
		optionList.setAdapter(adapter);
		optionList.setOnTouchListener(new AboutTouchListener(this));
		optionList.setOnItemClickListener(new AboutItemClickListener(this, bitsOfVersion));
		((RelativeLayout)findViewById(R.id.header_search_top)).setOnClickListener(new AboutCloseClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this, "关于我们");
		// Uses the same page name as onResume so the start and end calls refer to the same page.
		com.umeng.analytics.MobclickAgent.onPageEnd("关于我们");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		com.statistics.agent.StatisticsAgent.onResume(this, "关于我们");
		com.umeng.analytics.MobclickAgent.onPageStart("关于我们");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}
