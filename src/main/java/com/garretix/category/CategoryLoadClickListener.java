/*
 * Handles the load button. With a network it stores a progress dialog on the controller and
 * requests the "Game/getListByCategory" list under code 294; without one it only shows a toast.
 */
package com.garretix.category;

import android.view.View;
import android.widget.Toast;

import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;

/**
 * 加载按钮点击监听器
 * **/
class CategoryLoadClickListener implements View.OnClickListener {

	final CategoryController host;

	CategoryLoadClickListener(CategoryController controller) {
		host = controller;
	}

	@Override
	public void onClick(View v) {
		boolean internet = DeviceInfo.isNetworkAvailable(host.activity);
		if (internet) {
			// Code 294 is the case GameListHandler hands to onListLoaded.
			host.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(
					host.activity, null,
					"正在获取", false, true);
			// 更新游戏列表
			host.loadCategory(0, "Game/getListByCategory",
					294);
		} else {
			Toast.makeText(host.activity, "请设置网络连接", Toast.LENGTH_SHORT).show();
		}
	}

}
