/*
 * Retries loading the collection when the empty image is tapped, showing a loading dialog and
 * reloading page 1 only if the network is up.
 */
package com.garretix.user.activities;

import android.view.View;
import android.widget.Toast;

import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

class ReloadClickListener implements View.OnClickListener{
    final MyCollectController controller;
    ReloadClickListener(MyCollectController controller1){controller=controller1;}

    @Override
    public void onClick(View v) {
        if(DeviceInfo.isNetworkAvailable(controller.activity)) {
            controller.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(controller.activity, null, "正在获取", false, true);
            controller.requestGameList(0, "Game/getCollectList", 294);
        }else{
            // Offline, only a toast asks the user to set up a connection, and nothing is
            // requested.
            Toast.makeText(controller.activity,"请设置网络连接",Toast.LENGTH_SHORT).show();
        }
    }
}
