/*
 * Handles the system's download-complete broadcast for one tracked download and opens the package
 * installer on the finished file. The broadcast's id is checked against the id kept in shared
 * preferences. The DownloadManager row is then read for the local path, and an install intent is
 * started. If that launch fails, a second attempt uses the content URI that DownloadManager gives
 * for the same download.
 */
package com.garretix.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

@SuppressLint("NewApi")
public class CompleteReceiver extends BroadcastReceiver {
	
	/**
	 * Set on each matching broadcast and reused by the fallback path in the catch block.
	 */
	private DownloadManager downloadManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		String filePath = null;
        String uri = null;
        String action = intent.getAction();
        
        if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
        	 long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        	
        	 SharedPreferences phber = context.getSharedPreferences("downloadId", 0);
        	 
        	 // Both this default and the extra's default are 0, so a broadcast without an id still
        	 // passes the check when no id was stored.
        	 Long id = phber.getLong("downloadId", 0);
        	
        	 if(id != downloadId){
        		 return ;
        	 }
        	 
        	 DownloadManager.Query mQuery = new DownloadManager.Query();
        	 
        	 //设置过滤条件
             mQuery.setFilterById(downloadId);
             
            
             downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
             
             Cursor cur = downloadManager.query(mQuery);
             
             // 获取列名数
             int columnCnt = cur.getColumnCount();
             
             // Every column is read as a string, and only local_filename and local_uri are kept.
             while(cur.moveToNext()){
            	for (int i = 0; i < columnCnt; i++) {
            		String columnName = cur.getColumnName(i);
            		String columnValue = cur.getString(i);
            		
            		if(columnName.equals("local_filename")){
            			filePath = columnValue;
            		}else if(columnName.equals("local_uri")){
            			uri = columnValue;
            		}
            	}
             }
             
             cur.close();
            
             //打开安装其他应用的界面
             try {
				// The file path is preferred, and the URI column is parsed only when no path was
				// found. Any failure here or in startActivity falls through to the content-URI
				// attempt.
				Uri fileUri = filePath == null ? Uri.parse(uri) : Uri.fromFile(new File(filePath));
				
				Intent install = new Intent(Intent.ACTION_VIEW);
			 
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				install.setDataAndType(fileUri, "application/vnd.android.package-archive");
				 
				context.startActivity(install);
			} catch (Exception e) {
				e.printStackTrace();
				Uri contentUri = downloadManager.getUriForDownloadedFile(downloadId);
				if (contentUri != null) {
					Intent install = new Intent(Intent.ACTION_VIEW);
					// The read grant lets the installer open the content URI handed out by
					// DownloadManager.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					install.setDataAndType(contentUri, "application/vnd.android.package-archive");
					try {
						context.startActivity(install);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
        }
       	
	}
}
