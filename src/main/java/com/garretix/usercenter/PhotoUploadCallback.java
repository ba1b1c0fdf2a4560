package com.garretix.usercenter;

import com.garretix.util.UploadListener;

/**
 * Joins each uploaded URL into imageBuilder, each with a leading comma, and posts once every photo
 * has finished; a failed upload closes the dialog with a message and nothing is posted.
 */
class PhotoUploadCallback implements UploadListener {
    final PhotoUploadTask task;

    PhotoUploadCallback(PhotoUploadTask task){
        this.task = task;
    }
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The screen's handler closes the dialog and shows the text, as for a server message (11).
        task.activity.resultHandler.sendMessage(task.activity.resultHandler.obtainMessage(11, "上传图片失败"));
    }

    @Override
    public void onSuccess(String url) {
        task.activity.imageBuilder.append(",").append(url);
        task.activity.pendingCount++;
        // Below nine photos the list has an extra add slot, so the target count is size minus one.
        if (task.activity.uploadCount != 9) {
            if (task.activity.photoList.size() - 1 == task.activity.pendingCount) {
                task.activity.submitPost();
            }
        } else {
            if (task.activity.photoList.size() == task.activity.pendingCount) {
                task.activity.submitPost();
            }
        }
    }
}
