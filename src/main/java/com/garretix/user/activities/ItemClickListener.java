/*
 * Opens the detail screen for a tapped collected game, handing the raw list position to
 * openGameDetail, which resolves the item through the view's own adapter.
 */
package com.garretix.user.activities;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
final MyCollectController controller;
    ItemClickListener(MyCollectController controller1){
        controller=controller1;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.openGameDetail(0, parent, position);
    }
}
