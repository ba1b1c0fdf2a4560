/*
 * Handles WebView downloads whose URL contains ".apk". If a file with the same name is already in
 * the public Downloads folder, it opens the package installer on that file. Otherwise, below API 9
 * it passes the URL to whatever app handles a VIEW of it. On API 9 and later it queues the URL in
 * the system DownloadManager and stores the returned id in shared preferences under "downloadId".
 */
package com.garretix.activitis;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.garretix.download.PathUtils;

import java.io.File;

@TargetApi(8)
class ApkDownloadListener implements DownloadListener{
	final ReceiveWebViewActivity activity;
	
	ApkDownloadListener(ReceiveWebViewActivity activity){
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@TargetApi(9)
	private void downloadApk(final String url) {
		// The existence check and the DownloadManager destination both use this name, so a tap
		// after a finished download opens the installer instead of downloading again.
		String fileName = PathUtils.extractFileName(url);
		String localPath = Environment.getExternalStorageDirectory() + "/" + 
				Environment.DIRECTORY_DOWNLOADS + "/" + fileName;
		File apkFile = new File(localPath);
		if (apkFile.exists()) {
			Uri uri = Uri.fromFile(apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			activity.startActivity(intent);
		} else if (Build.VERSION.SDK_INT < 9) {
			// This branch runs only below API 9, where DownloadManager is not available.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri download_uri = Uri.parse(url);
			intent.setData(download_uri);
			activity.startActivity(intent);
		} else {
			try{
				DownloadManager downloadManager = 
		                (DownloadManager)this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Request request =new DownloadManager.Request(Uri.parse(url));
		        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
		        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		        request.setVisibleInDownloadsUi(true);
		        //创建目录
		        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
		        //设置下载的路径
		        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		        long refernece = downloadManager.enqueue(request);
		        SharedPreferences sPreferences = this.activity.getSharedPreferences("downloadId", 0);
		        // commit writes synchronously, and each new download overwrites the single stored
		        // id.
		        sPreferences.edit().putLong("downloadId", refernece).commit();
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(this.activity, "请设置手机下载管理器/下载列表为开启状态", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Any non-empty URL that contains ".apk" anywhere, not only at its end, counts as an APK;
		// every other URL shows a can't-get-address toast.
		if(url != null && !"".equals(url) 
				&& url.indexOf(".apk") >= 0){
		 downloadApk(url);
		}else{
			 Toast.makeText(this.activity, "无法获取下载地址", Toast.LENGTH_SHORT).show();
		}
	}

}
