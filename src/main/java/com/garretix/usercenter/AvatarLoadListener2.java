/*
 * Image-loading callback with the same effect on an UpLoadUserPhoto screen. A loaded bitmap goes
 * into avatarView and makes avatarPreview visible. A failed load shows the icon_head_default
 * drawable and hides avatarPreview.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener2 extends SimpleImageLoadingListener{
    final UpLoadUserPhoto activity;

    AvatarLoadListener2(UpLoadUserPhoto activity){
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
        Bitmap defaultAvatar = ((BitmapDrawable)(activity.context.getResources().getDrawable(R.drawable.icon_head_default))).getBitmap();
        activity.avatarView.setImageBitmap(defaultAvatar);
        // GONE rather than INVISIBLE, so the hidden preview takes no layout space after a failure.
        activity.avatarPreview.setVisibility(View.GONE);
    }
}
