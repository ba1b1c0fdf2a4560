/*
 * On tap, broadcasts the open-side-menu intent when a network is available. Otherwise it shows a
 * toast asking the user to set up a network connection.
 */
package com.garretix.hall;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretix.util.DeviceInfo;

/**
 * サイドメニューを開く
 */
class SideMenuClickListener implements  View.OnClickListener {
    final TABHALLFragment fragment;

    SideMenuClickListener(TABHALLFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (DeviceInfo.isNetworkAvailable(fragment.context)) {
            Intent localIntent = new Intent("com.garretix.openSideMenu");
            // The "left" extra goes to whatever receives the side-menu broadcast.
            localIntent.putExtra("left", "left");
            fragment.context.sendBroadcast(localIntent);
        } else{
            Toast.makeText(fragment.context, "请设置网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
