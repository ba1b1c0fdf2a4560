/*
 * Launches the installed app whose label matches the game's name, showing a "启动失败！" (launch
 * failed) toast when no package is found or PathUtils.launchGame reports failure.
 */
package com.garretix.hall.downloadView;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.AppPackageHelper;

class LaunchClickListener implements View.OnClickListener {
  final GameListAdapter adapter;

  private final GamesInfo gameInfo;

  LaunchClickListener(GameListAdapter adapter, GamesInfo gameInfo) {
    this.adapter = adapter;
    this.gameInfo = gameInfo;
  }

  @Override
  public void onClick(View v) {
    String packageName = AppPackageHelper.findPackageByLabel(this.adapter.context, this.gameInfo.getName());
    // The || short-circuits, so launchGame runs only when a package name was found.
    if ((TextUtils.isEmpty(packageName)) || !(PathUtils.launchGame(this.adapter.context, packageName)))
      Toast.makeText(this.adapter.context, "启动失败！", Toast.LENGTH_SHORT).show();
  }
}
