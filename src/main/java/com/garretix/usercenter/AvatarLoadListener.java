/*
 * Image-loading callback that writes into the UpLoadUserPhoto screen it was given. On success it
 * shows the loaded bitmap in avatarView and reveals avatarPreview. On failure it puts the
 * icon_head_default drawable in avatarView and hides avatarPreview. The view the loader passes in
 * is ignored.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener{
    final UpLoadUserPhoto activity;

    AvatarLoadListener(UpLoadUserPhoto activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.avatarView.setImageBitmap(loadedImage);
        activity.avatarPreview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The cast assumes the resource decodes to a BitmapDrawable, so that both branches can use
        // setImageBitmap.
        Bitmap defaultAvatar = ((BitmapDrawable)(activity.context.getResources().getDrawable(R.drawable.icon_head_default))).getBitmap();
        activity.avatarView.setImageBitmap(defaultAvatar);
        activity.avatarPreview.setVisibility(View.GONE);
    }
}
