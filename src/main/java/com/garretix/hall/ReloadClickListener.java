/*
 * Retry action for the hall. When a network is available, it shows the loading dialog, requests
 * all four rankings again and reloads the avatar of a signed-in user. When offline, it only shows
 * a toast.
 */
package com.garretix.hall;

import android.view.View;
import android.widget.Toast;

import com.garretix.activitis.BaseApplication;
import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

class ReloadClickListener implements View.OnClickListener {
	final HallController controller;

	ReloadClickListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void onClick(View arg0) {
		if (DeviceInfo.isNetworkAvailable(controller.context)) {
			// Adapters are left in place, so HallHandler replaces items only on pages that have no
			// adapter yet and appends on the others.
			controller.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(
					controller.context, null, "正在获取", false, true);
			// 飙升榜请求
			controller.requestGameList(0,
					"Game/gameRankingList",
					294, "0");
			// 网游榜请求
			controller.requestGameList(0,
					"Game/gameRankingList",
					293, "1");
			// 单机榜请求
			controller.requestGameList(0,
					"Game/gameRankingList",
					295, "2");
			// 下载榜请求
			controller.requestGameList(0,
					"Game/gameRankingList",
					296, "3");
			
			// A uid of "0" skips the avatar. The random query suffix, such as "?523.7", makes each
			// load a distinct URL for the image loader.
			if (!UserPrefs.getUid(controller.context).equals("0"))
				ImageLoader
						.getInstance()
						.displayImage(UserPrefs.getAvatar(controller.context)
								+ ActivityStack.formatAvatarPath(UserPrefs.getUid(controller.context))
								+ "?" + (Math.random() * 1000),
								controller.hallFragment.getAvatarView(),
								BaseApplication.avatarOptions);
		} else {
			Toast.makeText(controller.context, "请设置网络连接", Toast.LENGTH_SHORT).show();
		}
	}
}
