/*
 * Bound service that downloads one task at a time and shares its state with the binder, handler,
 * listener and starter-thread classes through package-private fields. startDownload records a
 * DownloadTask per id and launches a TaskStarterThread. That thread creates the FileDownloader,
 * files it in taskQueue and submits the task to a single-thread executor. The task reports through
 * DownloadProgressListener to DownloadHandler, which fans results out to the registered callbacks.
 * onUnbind and onDestroy cancel whichever task is current.
 */
package com.garretix.download;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.garretix.remote.DownloadCallback;
import com.garretix.remote.DownloadServiceStub;
import com.garretix.util.AppPackageHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SuppressLint("NewApi")
public class DownloadFileService extends Service {
	boolean downloadActive = true;
	public DownloadServiceStub binder;
	Handler handler;
	private NetworkChangeReceiver networkReceiver;
	
	/**
	 * Keyed by softId; a key mapped to null counts as not queued.
	 */
	Map<String, FileDownloader> taskQueue;
	Map<String, DownloadTask> taskCallables;
	private ExecutorService executor;
	/**
	 * Holds the id of the task being downloaded, under the key "softId".
	 */
	Map<String, String> taskInfo;
	/**
	 * Content length of the current download, used as the divisor for every percentage.
	 */
	int totalSize;
	StatsReporter reporter;
	FileDownloader currentTask;
	boolean waiting;
	/**
	 * Last message built for the handler; DownloadProgressListener drops progress while this is
	 * null.
	 */
	Message pendingMessage;
	Map<String, DownloadCallback> callbacks;
	boolean started;
	String url;
	String softId;

	public DownloadFileService(){
		super();
		this.binder = new DownloadBinder(this);
		this.handler = new DownloadHandler(this);
	}
	
	
	
	
	/**
	 * Returns false, rather than throwing, while taskQueue has not been created.
	 */
	boolean isTaskQueued(String taskId){
		boolean queued = false;
		try {
			queued = taskQueue.get(taskId) != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return queued;
	}
	
	
	/**
	 * Blocks the calling thread until the task finishes, because it waits on the future. Returns
	 * false only when submission or waiting throws.
	 */
	public boolean submitTask(DownloadTask task) {
		boolean submitted = true;
		
		try {
			Future<?> future = executor.submit(task);
			
			Object value = future.get();
			if (value == null) {
				future.cancel(true);				
			}		
			
		} catch (Exception e) {
			submitted = false;
			e.printStackTrace();
		}
		return submitted;
	}

	final boolean startDownload(String softId, String url) {
		this.url = url;
		boolean started = true;
		// Nothing is created for an id that already has a downloader, and the call then returns
		// true.
		if(!isTaskQueued(softId)){
			if(executor == null){
				executor = Executors.newFixedThreadPool(1);
			}
			reporter = StatsReporter.getInstance(this);
			
			final HashMap<String, String> params = new HashMap<String, String>();
			params.put("url", this.url);
			params.put("softId", softId);	
			
			DownloadTask task = new DownloadTask(this, params);
			
			if(taskCallables == null){
				taskCallables = new LinkedHashMap<String, DownloadTask>();
			}
			taskCallables.put(softId, task);
			
			if(taskInfo == null){	
				taskInfo = Collections.synchronizedMap(new HashMap<String, String>());
			}
			
			if(taskQueue == null){
				taskQueue = Collections.synchronizedMap(new HashMap<String, FileDownloader>());
			}
			
			File savePath = PathUtils.getDownloadDir();
			
			TaskStarterThread taskStarterThread = new TaskStarterThread(this, softId, savePath);
			
			taskStarterThread.start();
			
			// The starter thread sets started only after its task has finished, so this reads the
			// value left by an earlier submission (false at first).
			started = this.started;
		}
		
		return started;
	}
	
	

	/**
	 * Called when progress reaches 100. It derives the file name from the URL and records the
	 * package information under softId.
	 */
	final void openDownloadedFile(String url, String softId){
		String packageInfo = null;
		String fileName = PathUtils.extractFileName(url);
		packageInfo = AppPackageHelper.saveApkInfo(this, fileName);
		AppPackageHelper.saveApkPackage(this, packageInfo, softId);
	}

	
	
	@Override
	public IBinder onBind(Intent args) {
		return binder;
	}

	@Override
	public void onCreate() {
		Log.i("DownloadFileService", "downloadSoftService is Create!");
		
		IntentFilter filter = new IntentFilter();
		
		//网络变化的广播
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		
		networkReceiver = new NetworkChangeReceiver(DownloadFileService.this);
		
		// Unregistered again in onDestroy.
		registerReceiver(networkReceiver, filter);
		
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.i("DownloadFileService", "downloadService is Destroy!");	
		
		this.reporter = StatsReporter.getInstance(this);
		this.reporter.resetAllStatus("8");
		
		try {
			String taskSoftId = taskInfo.get("softId");
			Log.i("DownloadFileService" , "当前运行的任务id为：" +taskSoftId );
				// Cancelling through the binder also notifies callbacks before shutdownNow
				// interrupts the worker thread.
				binder.cancelTask(taskSoftId);
				executor.shutdownNow();
				executor = null;			
				taskQueue.clear();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			DatabaseManager.getInstance(this).open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			DatabaseManager.getInstance(this).close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			unregisterReceiver(networkReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.reporter = StatsReporter.getInstance(this);
		
		// Creating the executor and maps here lets binder calls find them before any download has
		// started.
		if(executor == null){
			executor = Executors.newFixedThreadPool(1);
		}
		
		if(taskInfo == null){	
			taskInfo = Collections.synchronizedMap(new HashMap<String, String>());
		}
		
		if(taskQueue == null){
			taskQueue = Collections.synchronizedMap(new HashMap<String, FileDownloader>());
		}
		
		Log.i("DownloadFileService", "onStartCommand!");
		
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Only a task that exists and is not paused is cancelled when a client unbinds.
		try {
			String taskSoftId = taskInfo.get("softId");
			Log.i("DownloadFileService" , "当前运行的任务id为：" +taskSoftId );
			if(binder.isTaskRunning(taskSoftId)){
				
				binder.cancelTask(taskSoftId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onUnbind(intent);
	}

}
