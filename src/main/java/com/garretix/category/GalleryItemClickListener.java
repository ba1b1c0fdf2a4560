/*
 * Forwards a gallery item click to TABCategoryFragment.onAdClick with the clicked position,
 * ignoring the views and the row id.
 */
package com.garretix.category;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final TABCategoryFragment fragment;
    GalleryItemClickListener(TABCategoryFragment fragment) {
        this.fragment = fragment;
    }
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
        long arg3) {
        fragment.onAdClick(arg2);
    }
}
