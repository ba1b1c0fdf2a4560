/*
 * Handles taps on the retry image. It shows the loading dialog when a network is available, or a
 * notice when not, then sends one of two requests depending on whether a stored identify value
 * exists. Replies reach the controller's handler with what 352 or 353; that handler has no case
 * for them but still dismisses the dialog.
 */
package com.garretix.recommend;

import android.view.View;
import android.widget.Toast;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

class RetryClickListener implements View.OnClickListener{
	
	final NewGamesController controller;
	
	RetryClickListener(NewGamesController controller){
		this.controller = controller;
	}

	@Override
	public void onClick(View arg0) {
		if (DeviceInfo.isNetworkAvailable(controller.context)) {
			controller.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(controller.context, null,
					"正在获取", false, true);
		} else {
			Toast.makeText(controller.context, "请设置网络连接", Toast.LENGTH_SHORT)
					.show();
		}
		if (UserPrefs.getIdentify(controller.context) == null) {
			PayRequests.sendRechargeRequest(controller.context,
					DeviceInfo.getUniqueDeviceId(controller.context),
					DeviceInfo.getSubscriberId2(controller.context),
					DeviceInfo.getChannel(controller.context, "CHANNEL"),
					controller.handler,
					352);

		} else {
			PayRequests.sendExchangeRequest(controller.context, controller.handler,
					UserPrefs.getIdentify(controller.context),
					353);
		}

	}
}
