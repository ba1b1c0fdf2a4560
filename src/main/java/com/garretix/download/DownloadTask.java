/*
 * Callable run on the service's executor that drives one download. After a fixed two-second pause
 * and an optional wait of up to five seconds, it checks the SD card and looks up the
 * FileDownloader that TaskStarterThread filed under softId. It then records that downloader as the
 * current task with its content length, reports the start, and runs the download with a
 * DownloadProgressListener. An empty URL is reported as message 0 and a missing SD card as message
 * 4.
 */
package com.garretix.download;

import android.os.Message;
import android.util.Log;

import com.garretix.util.DeviceInfo;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class DownloadTask implements Callable {
	private String softId;
	private String url;
	private DownloadStateListener listener;
	HashMap<String, String> params;
	final DownloadFileService service;

	public DownloadTask(DownloadFileService service, HashMap params) {
		this.service = service;
		this.listener = new DownloadProgressListener(this);
		this.params = params;
	}
	
	/**
	 * flag is a copy of PathUtils.busy taken at the call. The wait therefore lasts five one-second
	 * sleeps, unless interrupted, however busy changes meanwhile.
	 */
	private void waitSeconds(boolean flag){
		
		int second = 0;
		
		while(flag){
			
			try {
				Thread.sleep(1000);
				Log.i("DownloadFileService", "sleep:" +second);
				second++;
				if(second == 5){
					flag = false;
					
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			
		}
	}

	public FileDownloader executeTask(){
		FileDownloader fileDownloader = null;
		
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		url = params.get("url");
		softId = params.get("softId");

		waitSeconds(PathUtils.busy);
		
		boolean sdCardExist = DeviceInfo.isSdCardMounted();
		
		service.pendingMessage = new Message();
		
		if (sdCardExist) {
			if (url != null && !"".equals(url)) {
				FileDownloader queuedTask = this.service.taskQueue.get(softId);
				// With no downloader under this id nothing is sent, and the call returns null.
				if (queuedTask != null) {
					// If the downloader belongs to another id, it is re-filed under its own id and
					// the requested key is set to null.
					if (!softId.equals(queuedTask.getSoftId())) {						
						service.taskQueue.put(queuedTask.getSoftId(), queuedTask);
						service.taskQueue.put(softId, null);
					}
					
					service.taskInfo.put("softId", queuedTask.getSoftId());
					
					service.totalSize = queuedTask.getContentLength();
					
					// 上报下载开始数据
					service.reporter.saveGame(params.get("softId"), url, null, service.totalSize + "", null, null, null, null);
					
					try {
						queuedTask.download(listener);
						fileDownloader = this.service.currentTask;
					} catch (final Exception e) {
						// Reports result 0, which the handler turns into status 9 and removal of
						// the current entry.
						listener.onResult(0);
						e.printStackTrace();
					}
				}
			} else {
				service.pendingMessage.what = 0;
				service.pendingMessage.arg1 = Integer.parseInt(params.get("softId"));
				service.handler.sendMessage(service.pendingMessage);
			}
		} else {
			Log.i("DownloadFileService", "is not SDCard!");
			service.pendingMessage.what = 4;
			service.pendingMessage.arg1 = Integer.parseInt(params.get("softId"));
			service.handler.sendMessage(service.pendingMessage);
		}
		
		return fileDownloader;
	}

	@Override
	public Object call() {
		return executeTask();
	}
}
