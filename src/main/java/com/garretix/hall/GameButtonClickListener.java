/*
 * Handles a tap on a game row of GamesAdapter by reading the row's current action label and
 * treating it as the download state. That label decides whether to launch, download or update,
 * install, pause or resume. Each branch calls the adapter's HallController or PathUtils and then
 * writes a new label and status text back to the same ViewHolder, which the next tap reads again.
 */
package com.garretix.hall;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;

class GameButtonClickListener implements View.OnClickListener {

  private final ViewHolder holder;
  final GamesAdapter owner;
  private final GamesInfo game;

  GameButtonClickListener(GamesAdapter adapter, GamesInfo g, ViewHolder v) {
    this.owner = adapter;
    this.game = g;
    this.holder = v;
  }

  public void onClick(View paramView)
  {
    // Taps are ignored while ActivityStack.isWithinInterval(1000L) reports true, so no action runs
    // and no label changes.
    if (!ActivityStack.isWithinInterval(1000L)) {
      GamesInfo localGame = this.owner.gameStore.getGame(this.game.getId());
      String curButtonText = holder.actionText.getText().toString();
      // These defaults stand when the label matches no branch; the install branch sets only the
      // label, so its status text stays "继续".
      String sTextStatus = "继续";
      String sButtonText = "暂停中";
      if (curButtonText.equals("启动")) {
        String playGamePkg = AppPackageHelper.findPackageByLabel(this.owner.context, game.getName());
        // An empty package string or a false return from launchGame both show the failure toast;
        // either way the row keeps the "启动" label.
        if ((TextUtils.isEmpty(playGamePkg)) || (!PathUtils.launchGame(this.owner.context, playGamePkg))) {
          Toast.makeText(this.owner.context, "启动失败！", Toast.LENGTH_SHORT).show();
        }
        sButtonText = "启动";
        sTextStatus = "启动";
      } else if (curButtonText.equals("下载")) {
        // A saved record with a non-empty id and progress of 100 or more installs the saved file.
        // Otherwise a new download of the catalog game starts and the progress ring replaces the
        // button. Both paths then set "暂停" and "等待中".
        if ((!TextUtils.isEmpty(localGame.getId())) && (localGame.getProcess() >= 100))
          PathUtils.installApk(this.owner.context, localGame);
        else {
          this.owner.downloader.startDownload(game);
          holder.progressLayout.setVisibility(View.VISIBLE);
          holder.actionButton.setVisibility(View.GONE);
        }
        sButtonText = "暂停";
        sTextStatus = "等待中";
      } else if (curButtonText.equals("更新")) {
        if ((!TextUtils.isEmpty(localGame.getId())) && (localGame.getProcess() >= 100))
          PathUtils.installApk(this.owner.context, localGame);
        else {
          this.owner.downloader.startDownload(game);
          holder.progressLayout.setVisibility(View.VISIBLE);
          holder.actionButton.setVisibility(View.GONE);
        }
        sButtonText = "暂停";
        sTextStatus = "等待中";
      } else if (curButtonText.equals("安装")) {
        if (TextUtils.isEmpty(localGame.getId()))
        {
        	curButtonText.equals("下载");
        }else {
          PathUtils.installApk(this.owner.context, localGame);
        }
        sButtonText = "安装";
      } else if (curButtonText.equals("暂停")) {
    	this.owner.downloader.cancelDownload(localGame);
        sButtonText = "继续";
        sTextStatus = "暂停中";
      } else if (curButtonText.equals("继续")) {
        // Continue and retry resume from the saved record, while download and update start from
        // the catalog entry.
        this.owner.downloader.downloadGame(localGame);
        sButtonText = "暂停";
        sTextStatus = "等待中";
      } else if (curButtonText.equals("重试")) {
        this.owner.downloader.downloadGame(localGame);
        sButtonText = "暂停";
        sTextStatus = "等待中";
      }
      holder.actionText.setText(sButtonText);
      holder.statusText.setText(sTextStatus);
    }
  }
}
