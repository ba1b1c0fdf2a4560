/*
 * Refreshes the controller's game list from pull gestures. Pull-down rebuilds the installed-app
 * map from the package manager, keyed by app label with the version name as value, drops the
 * adapter and reloads under code 294. Pull-up asks loadPage for more under the same code.
 */
package com.garretix.category;

import android.content.pm.PackageInfo;
import android.widget.ListView;

/**
 * 列表下拉刷新监听
 * **/
class CategoryPullRefreshListener implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

	final CategoryController host;

	CategoryPullRefreshListener(CategoryController controller) {
		host = controller;
	}

	@Override
	public void onPullDownToRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// The installed-app data is rebuilt only when both collections already exist; the reload
		// below runs either way.
		if (host.installedVersions != null && host.installedPackages != null) {
			host.installedVersions.clear();
			host.installedPackages.clear();
			// 保存已安装的安装包
			host.installedPackages = host.activity
					.getPackageManager().getInstalledPackages(0);
			// 遍历记录已安装应用的名称和版本号
			for (int i = 0; i < host.installedPackages.size(); i++) {
				PackageInfo info = host.installedPackages.get(i);
				host.installedVersions.put(info.applicationInfo
						.loadLabel(host.activity.getPackageManager())
						.toString(), info.versionName);
			}
		}
		// With the adapter null, the scroll listener ignores state changes until a new one is set.
		host.adapter = null;
		host.loadCategory(0, "Game/getListByCategory",
				294);
	}

	@Override
	public void onPullUpToRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		host.loadPage(0, "Game/getListByCategory",
				294);
	}

}
