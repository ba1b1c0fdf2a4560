/*
 * Toggles a download row's checkbox when the row is clicked, but only while the checkbox is
 * visible. It adds or removes the game id in the controller's selection so deleteSelected sees it.
 */
package com.garretix.hall.downloadView;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.garretix.pojo.GamesInfo;

class ItemCheckListener implements OnItemClickListener {
    final DownloadController controller;

    ItemCheckListener(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter=parent.getAdapter();
        GamesInfo game=(GamesInfo)adapter.getItem(position);
        RelativeLayout container=(RelativeLayout)view;
        // Assumes the row root is a RelativeLayout whose first child is the CheckBox; setChecked
        // also fires the row's OnCheckedChangeListener set in DownloadAdapter.
        CheckBox aBox=(CheckBox)container.getChildAt(0);
        if(aBox.getVisibility() == View.VISIBLE){
            aBox.setChecked(!aBox.isChecked());
            if(aBox.isChecked()){
                controller.selectItem(game.getId());
            } else {
                controller.deselectItem(game.getId());
            }
        }
    }
}
