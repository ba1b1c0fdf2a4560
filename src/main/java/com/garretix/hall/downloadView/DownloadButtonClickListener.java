/*
 * Handles taps on a download row's action button, choosing what to do from the label now shown in
 * the row's stateText: pause, resume, install or retry. Pausing and resuming go through the owning
 * DownloadAdapter's controller, installing goes to PathUtils, and retry first pushes state code 6
 * into the row's ProgressListener. The labels read here are the ones DownloadStateListener2 and
 * DownloadProgressListener write, so those strings must stay in step.
 */
package com.garretix.hall.downloadView;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

class DownloadButtonClickListener implements View.OnClickListener {
  final DownloadAdapter owner;

  private final DownloadItemHolder holder;
  private final String gameName;
  private final String installedName;
  private final GamesInfo gameInfo;
  private final ProgressListener stateListener;

  DownloadButtonClickListener(DownloadAdapter owner, DownloadItemHolder holder, String gameName, String installedName, GamesInfo gameInfo, ProgressListener stateListener) {
    this.owner = owner;
    this.holder = holder;
    this.gameName = gameName;
    this.installedName = installedName;
    this.gameInfo = gameInfo;
    this.stateListener = stateListener;
  }

  @Override
  public void onClick(View view) {
    // Any tap for which ActivityStack.isWithinInterval(1000L) returns true is dropped before the
    // row is read.
    if (ActivityStack.isWithinInterval(1000L)) {
      return;
    }

    // The label names the action on offer, not the current state: "暂停" (pause) shows while
    // downloading, so tapping it pauses.
    String status = holder.stateText.getText().toString();
    if (status.equals("暂停")) {
      // A non-empty gameName that differs from installedName blocks pausing and shows a toast
      // asking the user to delete the older downloaded package first.
      if (!(TextUtils.isEmpty(gameName)) && !(gameName.equals(installedName))) {
        Toast.makeText(owner.context, "请先删除已下载的老版安装包", Toast.LENGTH_SHORT).show();
        return;
      }
      holder.actionButton.setText("继续");
      owner.controller.removeTask(gameInfo);
      holder.progressLayout.setVisibility(View.VISIBLE);

      holder.actionButton.setVisibility(View.GONE);
    }
    else if (status.equals("继续")) {
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.actionButton.setText("暂停");
      if (owner.controller.currentDownloadId() != null) {
        owner.controller.currentDownloadId().equals(gameInfo.getId());
      }
      owner.controller.startDownload(gameInfo);
      holder.progressLayout.setVisibility(View.VISIBLE);
      holder.actionButton.setVisibility(View.GONE);
    } else if (status.equals("安装")) {
      PathUtils.installApk(owner.context, gameInfo); } else if (status
      .equals("重试"))
    {
      // Code 6 is the downloading state, which DownloadStateListener2 handles by hiding the button
      // and showing the progress area.
      stateListener.onProgress(6);
      holder.actionButton.setText("暂停");
      holder.actionButton.setBackgroundResource(R.drawable.download_remarks_selector);
      owner.controller.startDownload(gameInfo);
    }
    // Unless an early return fired, this writes the label read before the branch, so after tapping
    // "继续" the button reads "暂停" while speedText shows "继续"; an unmatched label also lands here.
    holder.speedText.setText(status);
  }
}
