/*
 * Forwards a tap on a carousel item to the controller's handleAdClick with the raw adapter
 * position, which that method wraps onto the ad list.
 */
package com.garretix.recommend;

import android.view.View;
import android.widget.AdapterView;

// 广告banner数据点击事件
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final HallHandler hallHandler;

    GalleryItemClickListener(HallHandler hallHandler) {
        this.hallHandler = hallHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hallHandler.controller.handleAdClick(position);
    }
}
