/*
 * Binder the service hands to clients, built by reading and writing the owning
 * DownloadFileService's package-private maps and flags directly. Tasks live in taskQueue (softId
 * to FileDownloader), the current id sits in taskInfo under "softId", and listeners are kept in
 * callbacks keyed by softId. Each method checks some of these maps for null before use, since the
 * service creates them lazily.
 */
package com.garretix.download;

import android.text.TextUtils;
import android.util.Log;

import com.garretix.remote.DownloadCallback;
import com.garretix.remote.DownloadServiceStub;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

class DownloadBinder extends DownloadServiceStub {
	final DownloadFileService service;
	
	DownloadBinder(DownloadFileService service){
		this.service = service;
	}
	
	@Override
	public String getSoftId(){
		return service.taskInfo == null ? null : service.taskInfo.get("softId");
	}
	
	@Override
	public void registerCallback(final String softId, final DownloadCallback cb){
		if(service.callbacks == null){
			service.callbacks = new HashMap<String, DownloadCallback>();
		}
		
		service.callbacks.put(softId, cb);
	}
	
	@Override
	public void addTask(String softId, String url, long savePath) {
		service.downloadActive = true;
		
		if (service.taskQueue != null && service.taskQueue.get(softId) != null) {
			FileDownloader fileDownloader = service.taskQueue.get(softId);
			if (fileDownloader.paused) {
				service.taskQueue.put(softId, null);
				service.startDownload(softId, url);
			}
		} else {
			service.startDownload(softId, url);
		}
	}

	@Override
	public boolean pauseTask(String softId) {
		service.downloadActive = false;
		
		if (service.taskQueue == null) {
			return false;
		}

		FileDownloader downloadTask = service.taskQueue.get(softId);
		if (downloadTask == null) {
			return false;
		} 

		// Returns true whenever a downloader was found, whatever pause reports.
		return downloadTask.pause() ? true : true;
		
	}

	@Override
	public boolean startDownload(String softId, String url) {
		if(TextUtils.isEmpty(softId) || TextUtils.isEmpty(url)){
			return false;
		}
		
		return service.startDownload(softId, url);
	}

	@Override
	public void cancelTask(String softId) {
		if (service.taskQueue != null) {
			Log.i("DownloadFileService", "taskQueue：" +service.taskQueue );
			service.downloadActive = false;
			FileDownloader fileDownloader = service.taskQueue.get(softId);
			Log.i("DownloadFileService", "fileDownloader：" +fileDownloader );
			if (fileDownloader != null) {
				fileDownloader.cancel();
				service.taskQueue.remove(softId);
			}
			
			// Clears the current id, so getSoftId returns null afterwards.
			if(service.taskInfo != null && softId.equals(service.taskInfo.get("softId"))){
				service.taskInfo.put("softId", null);
			}
			
			// Every registered callback hears of the cancellation, not only the one registered for
			// this softId. This happens even when no downloader was found.
			if(service.callbacks != null && service.callbacks.size() > 0){
				for (Iterator<Entry<String, DownloadCallback>> it = service.callbacks.entrySet().iterator(); it.hasNext();) {
					Entry<String, DownloadCallback> entry = it.next();
					DownloadCallback callback = entry.getValue();
					callback.onTaskCancelled(softId);
				}
			}
		}
	}
	
	@Override
	public void unregisterCallback(final String softId, final DownloadCallback cb){
		if(service.callbacks != null){
			// Removal is by softId only; cb is not compared.
			service.callbacks.remove(softId);
		}
	}

	@Override
	public String[] getRunningTaskIds() {
		String[] softIds = null;
		
		if(service.taskQueue == null){
			softIds = null;
		}else{
			Set<String> keys = service.taskQueue.keySet();
			// Keys whose downloader slot was set to null are still listed.
			softIds = Arrays.asList(keys.toArray()).toArray(new String[0]);
		}
		
		return softIds;
	}

	@Override
	public long getTaskProgress(String softId) {
		return 0;
	}

	@Override
	public boolean isDownloadActive() {
		return service.downloadActive;
	}
	
	@Override
	public boolean hasTask(String softId) {
		return TextUtils.isEmpty(softId) ? false : service.isTaskQueued(softId);
	}
	

	@Override
	public boolean isTaskRunning(String softId) {
		boolean isTaskRun = false;	
		
		// A task counts as running when its downloader exists and is not paused.
		if(softId != null && service.taskQueue != null){
			Log.i("DownloadFileService", "当前运行的任务id为 isTaskRunning：" +softId );
			FileDownloader fileDownloader = service.taskQueue.get(softId);
			Log.i("DownloadFileService", "当前运行的任务id为 fileDownloader：" + fileDownloader );
			if(fileDownloader != null){
				isTaskRun = !fileDownloader.paused;
			}
		
		}
		
		return isTaskRun;
	}

}
