/*
 * Decodes a MediaStore MINI_KIND thumbnail for one image ID, caches it in the activity's
 * imageLoader under that ID, and posts it to the given handler. It does nothing when its row is
 * more than one row outside the list's visible range.
 */
package com.garretix.usercenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

class ThumbnailLoader implements Runnable{
    final PhotoGridAdapter adapter;
    private final int position;
    private final String path;
    private final Handler handler;

    ThumbnailLoader(PhotoGridAdapter adapter, int position, String path, Handler handler){
        this.adapter = adapter;
        this.position = position;
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Example: with rows 4 to 9 visible, rows 3 to 10 are decoded and row 12 is skipped; a
        // skipped cell keeps its default picture until bound again.
        if (adapter.activity.listView.getFirstVisiblePosition() - 1 <= position
                && adapter.activity.listView.getLastVisiblePosition() + 1 >= position) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel instead of four, halving thumbnail memory.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            // path holds the MediaStore _ID text, so a non-numeric value throws
            // NumberFormatException.
            int imageID = Integer.parseInt(path);
            final Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(adapter.activity.resolver,
                    imageID, MediaStore.Images.Thumbnails.MINI_KIND, opts);
            // Cached before posting, so a later bind of the row finds the bitmap in imageLoader
            // instead of queuing another load.
            adapter.activity.imageLoader.putBitmap(path, bitmap);
            Message msg = handler.obtainMessage();
            msg.obj = bitmap;
            handler.sendMessage(msg);
        }
    }
}
