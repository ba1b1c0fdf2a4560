package com.garretix.usercenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Delivers a decoded thumbnail to one grid cell. It does so only if the cell's tag still equals
 * the image ID the handler was created for, so a cell recycled for another image keeps its new
 * picture.
 */
class ThumbnailHandler extends Handler {
    final PhotoGridAdapter adapter;
    private final ImageView imageView;
    private final String path;

    ThumbnailHandler(PhotoGridAdapter adapter, ImageView imageView, String path){
        super();
        this.adapter = adapter;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Appending "" turns a null or Integer tag into text without a null check, e.g. the
            // placeholder's Integer 0 becomes "0".
            String tag = imageView.getTag() + "";
            if (TextUtils.equals(path, tag)) {
                imageView.setImageBitmap((Bitmap) msg.obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
