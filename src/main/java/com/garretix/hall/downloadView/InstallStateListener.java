/*
 * Updates a DownloadListAdapter row when its update changes state: code 1 marks it as updating and
 * disables the button, code 7 turns the button into an enabled install action and shows the
 * version, arrow and size views again; other codes are ignored.
 */
package com.garretix.hall.downloadView;

import android.view.View;

import com.garretix.R;
import com.garretix.pojo.GamesInfo;

class InstallStateListener implements ProgressListener {
  final DownloadListAdapter adapter;

  private final ItemViewHolder holder;
  private final GamesInfo gameInfo;

  InstallStateListener (DownloadListAdapter adapter, ItemViewHolder viewHolder, GamesInfo gameInfo) {
    this.adapter = adapter;
    this.holder = viewHolder;
    this.gameInfo = gameInfo;
  }

  // 1: update started, 7: download finished
  @Override
  public void onProgress(int type) {
    switch (type) {
    case 7:
      this.holder.actionLabel.setText("安装");
      this.holder.actionButton.setBackgroundResource(R.drawable.download_install_selector);
      this.holder.actionButton.setEnabled(true);
      // The version text is rewritten from this listener's game, not from the installed record.
      this.holder.statusText.setText("版本:" + this.gameInfo.getVersion());
      this.holder.arrowIcon.setVisibility(View.VISIBLE);
      this.holder.detailText.setVisibility(View.VISIBLE);
      break;
    case 1:
      this.holder.actionLabel.setText("更新中");
      this.holder.actionButton.setEnabled(false);
    }
  }
}
