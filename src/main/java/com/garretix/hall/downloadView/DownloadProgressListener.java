/*
 * Applies download progress events to one download row, but only while the controller's current
 * download id equals this row's game id, so events reaching other rows change nothing. Each
 * accepted value is stored in the shared static DownloadAdapter.progressMap; at exactly 100 the
 * row switches to its install state and PathUtils.installApk runs, otherwise the bar, speed text
 * and pause label are refreshed.
 */
package com.garretix.hall.downloadView;

import android.view.View;

import com.garretix.R;
import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

class DownloadProgressListener implements DownloadCallback {
  final DownloadAdapter owner;

  private final DownloadItemHolder holder;
  private final GamesInfo gameInfo;

  DownloadProgressListener(DownloadAdapter owner, DownloadItemHolder holder, GamesInfo gamesInfo) {
    this.owner = owner;
    this.holder = holder;
    this.gameInfo = gamesInfo;
  }

  @Override
  public void onDownloadEvent(int progress, String state, String flag) {
    String downloadId = owner.controller.currentDownloadId();
    String currentId = gameInfo.getId();
    URLcomparison: if (downloadId != null && downloadId.equals(currentId)) {
      holder.actionButton.setVisibility(View.GONE);

      DownloadAdapter.progressMap.put(gameInfo.getId(), progress);

      // Only exactly 100 counts as finished; a value above 100 takes the in-progress path.
      if (progress == 100) {
        holder.stateText.setText("安装");
        holder.actionButton.setBackgroundResource(R.drawable.download_install_selector);
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.progressLayout.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);

        PathUtils.installApk(owner.context, gameInfo);
        // Leaves the labelled block so the in-progress updates below do not overwrite the install
        // state.
        break URLcomparison;
      }
      holder.actionButton.setVisibility(View.GONE);
      holder.speedText.setVisibility(View.VISIBLE);
      holder.progressLayout.setVisibility(View.VISIBLE);

      holder.progressBar.setProgress(progress);
      // The state argument is formatted by ActivityStack.formatKilobytes and shown as the speed.
      String speed = ActivityStack.formatKilobytes(state);
      holder.speedText.setText(speed + "kb/s");

      holder.stateText.setText("暂停");
    }
  }
}
