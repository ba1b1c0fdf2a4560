/*
 * Retries loading after the offline image is tapped. With a network, it shows a loading dialog,
 * re-initialises the menu and, for a logged-in user, reloads the avatar. In every case it then
 * restarts the identify/token chain, whose replies in HallHandler end with a fresh list load.
 */
package com.garretix.recommend;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.activitis.MainActivity;
import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

// 离线图片点击后重新获取数据
class RetryClickListener2 implements View.OnClickListener {
    final HallController controller;

    RetryClickListener2(HallController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (DeviceInfo.isNetworkAvailable(controller.context)) {
            // Stored on the controller so that handleListMessage dismisses it when the list reply
            // arrives.
            controller.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(controller.context, null, "正在获取", false, true);

            // Uses the controller's context, which hosts the loading dialog above and so is an Activity.
            MainActivity.initMenu((Activity) controller.context);// 初始化菜单
            String uid = UserPrefs.getUid(controller.context);// 获取用户ID

            // A uid of "0" means no user is logged in, so no avatar is fetched.
            if (!uid.equals("0")) {
                // The URL is the avatar base, the formatted uid path and a random query value
                // below 1000. Each tap therefore yields a different URL, and the image loader's
                // URL-keyed caches do not return the old picture.
                ImageLoader
                        .getInstance()
                        .displayImage(new StringBuilder(String.valueOf(UserPrefs.getAvatar(controller.context)))
                                .append(ActivityStack.formatAvatarPath(UserPrefs
                                        .getUid(controller.context)))
                                .append("?").append(Math.random() * 1000).toString(),
                                controller.fragment.getAvatarImage(), BaseApplication.avatarOptions);
            }

        } else {
            Toast.makeText(
                    controller.context, "请设置网络连接", Toast.LENGTH_SHORT)
                    .show();
        }

        // Runs even when the network check failed. Unlike loginAndLoadConfig, it asks for a new
        // identify only when none is stored, and it neither compares the version value nor
        // schedules RecommendLoadingTask.
        if (UserPrefs
                .getIdentify(controller.context) == null) {
            // 获取标识
            PayRequests
                    .sendRechargeRequest(
                            controller.context,
                            DeviceInfo
                                    .getUniqueDeviceId(controller.context),
                            DeviceInfo
                                    .getSubscriberId2(controller.context),
                            DeviceInfo
                                    .getChannel(
                                            controller.context,
                                            "CHANNEL"),
                            controller.handler,
                            352
                            );
        } else {
            PayRequests
                    .sendExchangeRequest(
                            controller.context,
                            controller.handler,
                            UserPrefs
                                    .getIdentify(controller.context),
                                    353
                            );
        }
    }
}
