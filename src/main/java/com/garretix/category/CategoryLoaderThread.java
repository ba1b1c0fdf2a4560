/*
 * Polls the controller's download observer in a loop until a download service is available. It
 * then flushes pending downloads once and clears loadEnabled to end the loop.
 */
package com.garretix.category;

class CategoryLoaderThread implements Runnable
{

	final CategoryController host;
	CategoryLoaderThread(CategoryController controller) {
		host = controller;
	}

	@Override
	public void run() {
		// 等待下载服务可用后处理待下载项
		while (host.loadEnabled) {
			if (host.downloadService == null) {
				host.downloadService = host.downloadObserver.getService();
			} else {
				host.flushPendingDownloads();
				host.loadEnabled = false;
			}
		}
	}

}
