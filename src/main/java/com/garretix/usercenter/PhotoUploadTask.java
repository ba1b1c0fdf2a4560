/*
 * Issues one ImageUploader upload for each of the first uploadCount entries of photoList. Each
 * upload uses the token and host from imgConfig and a key of the image prefix plus a name
 * generated from the file path. Each upload reports to its own PhotoUploadCallback.
 */
package com.garretix.usercenter;

import com.garretix.util.ImageUploader;
import com.garretix.util.LoadingImageCache;

class PhotoUploadTask implements Runnable {
    final UpLoadUserPhotoList activity;

    PhotoUploadTask(UpLoadUserPhotoList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // uploadCount must not exceed photoList.size(), and imgConfig must already be set.
        for (int i = 0; i < activity.uploadCount; i++) {
            try {
                ImageUploader.getInstance().uploadImage(activity.activityContext,
                        activity.photoList.get(i).getOriginalPath(),
                        activity.imgConfig.getImage_token(), activity.imgConfig.getImage_host(),
                        activity.imgConfig.getImage_prefix() + LoadingImageCache.generateFileName(activity.photoList.get(i).getOriginalPath()),
                        new PhotoUploadCallback(this));
            } catch (Exception e) {
                // A failure for one photo is logged and the loop goes on to the next.
                e.printStackTrace();
            }
        }
    }
}
