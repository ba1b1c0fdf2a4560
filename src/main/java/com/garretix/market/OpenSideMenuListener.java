/*
 * Opens the side menu by broadcast. With a network available, it sends the
 * "com.garretix.openSideMenu" action with extra "left" set to "left". Without one, it only shows a
 * short toast asking the user to set up a network connection.
 */
package com.garretix.market;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garretix.util.DeviceInfo;

class OpenSideMenuListener implements View.OnClickListener {
    final TABMarketFragment fragment;

    OpenSideMenuListener(TABMarketFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isNet = DeviceInfo.isNetworkAvailable(fragment.context);
        if (isNet) {
            Intent intent1 = new Intent("com.garretix.openSideMenu");
            intent1.putExtra("left", "left");
            fragment.context.sendBroadcast(intent1);
        } else {
            Toast.makeText(fragment.context, "请设置网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
