/*
 * Turns a download's events into handler messages for the service, storing each new message in the
 * service's pendingMessage. Progress becomes a percentage of the service's totalSize. At 100
 * percent it also triggers recording of the downloaded package.
 */
package com.garretix.download;

class DownloadProgressListener implements DownloadStateListener {
	private long lastProgress;
	long[] progressBuffer;
	final DownloadTask task;
	
	DownloadProgressListener(DownloadTask task){
		this.task = task;
		progressBuffer = null;
	}
	
	@Override
	public void onStart() {
		task.service.pendingMessage = task.service.handler.obtainMessage();
		task.service.pendingMessage.what = 6;
		task.service.handler.sendMessage(task.service.pendingMessage);
	}

	@Override
	public void onProgress(long progress) {
		if (progressBuffer == null) {
			progressBuffer = new long[2];
		}
		
		if (task.service.pendingMessage == null) {
			return;
		} 
		
		long increase = progress - lastProgress;
		lastProgress = progress;	
		
		// For example, 512 of 2048 bytes gives 25. If totalSize is 0, the float division gives 0
		// for no bytes and Integer.MAX_VALUE otherwise.
		int percent = (int)(progress/(float)task.service.totalSize*100f);
		
		task.service.pendingMessage = task.service.handler.obtainMessage();
		task.service.pendingMessage.what = 1;
		// softId must be numeric, or parseInt throws.
		task.service.pendingMessage.arg1 = Integer.parseInt(task.params.get("softId"));
		task.service.pendingMessage.arg2 = percent;
		
		progressBuffer[0] = increase;
		progressBuffer[1] = progress;
		
		// The same array object is attached to every progress message.
		task.service.pendingMessage.obj = progressBuffer;
		task.service.handler.sendMessage(task.service.pendingMessage);
		
		if(percent == 100){
			task.service.openDownloadedFile(task.params.get("url"), task.params.get("softId"));
		}
		
	}

	@Override
	public void onFinish() {
		task.service.pendingMessage = task.service.handler.obtainMessage();
		task.service.pendingMessage.what = 8;
		task.service.handler.sendMessage(task.service.pendingMessage);
	}

	@Override
	public void onResult(long result) {
		// Same formula as onProgress; the handler treats exactly 100 as success.
		int percent = (int)(result/(float)task.service.totalSize*100f);
		task.service.pendingMessage = task.service.handler.obtainMessage();
		task.service.pendingMessage.what = 7;
		task.service.pendingMessage.obj = percent;
		task.service.handler.sendMessage(task.service.pendingMessage);
	}

}
