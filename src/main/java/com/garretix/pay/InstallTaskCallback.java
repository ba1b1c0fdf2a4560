package com.garretix.pay;

import android.os.Message;

/**
 * Bridges download events to helper.handler; start and finish both post the apk path, and the
 * install dialog appears at the finish. A failure (5) closes the progress dialog.
 */
class InstallTaskCallback implements DownloadCallback {
    final InstallTask task;
    private final String apkPath;

    InstallTaskCallback(InstallTask task, String apkPath) {
        this.task = task;
        this.apkPath = apkPath;
    }

    @Override
    public void onDownloadStart() {
        Message msg = task.helper.handler.obtainMessage(
            2, apkPath);
        task.helper.handler.sendMessage(msg);

    }
    @Override
    public void onDownloadFinish() {
        Message msg = task.helper.handler.obtainMessage(
            3, apkPath);
        task.helper.handler.sendMessage(msg);
    }
    @Override
    public void onDownloadFail() {
        task.helper.handler.sendMessage(task.helper.handler.obtainMessage(5));
    }
    @Override
    public void onProgress(float japnFactor) {}
}
