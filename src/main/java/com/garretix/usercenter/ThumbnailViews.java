/*
 * Three-slot holders shared by all rows, which PhotoGridAdapter refills with one row's views on
 * each bind.
 */
package com.garretix.usercenter;

import android.widget.ImageView;

class ThumbnailViews {
    public static final ImageView[] thumbnails = new ImageView[3];
    public static final ImageView[] selectedMarks = new ImageView[3];
}
