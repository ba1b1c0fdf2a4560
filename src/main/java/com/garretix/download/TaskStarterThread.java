/*
 * Thread that creates the FileDownloader for one id, files it in taskQueue and submits the
 * matching DownloadTask. It stores whether submission succeeded in the service's started flag.
 */
package com.garretix.download;

import java.io.File;

class TaskStarterThread extends Thread{
	final DownloadFileService service;
	private final String softId;
	private final File file;
	
	TaskStarterThread(DownloadFileService service, String softId, File file){
		this.service = service;
		this.softId = softId;
		this.file = file;
	}
	
	@Override
	public void run() {
		super.run();
		
		service.waiting = true;
		service.currentTask = new FileDownloader(service, softId, service.url, file, 1);
		
		while(service.waiting){
			if(service.currentTask != null){
				
				service.waiting = false;
				
				service.taskQueue.put(softId, service.currentTask);
				// submitTask waits for the task to finish, so this thread lives for the whole
				// download.
				service.started = service.submitTask(service.taskCallables.get(service.currentTask.getSoftId()));
				
			}
		}
		
	}
	
	
}
