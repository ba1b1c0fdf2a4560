/*
 * Maps a numeric download state onto a download row, setting the action label that
 * DownloadButtonClickListener later reads and switching between the action button and the progress
 * area.
 */
package com.garretix.hall.downloadView;

import android.view.View;

import com.garretix.R;

class DownloadStateListener2 implements ProgressListener {
  final DownloadAdapter owner;

  private final DownloadItemHolder holder;

  DownloadStateListener2(DownloadAdapter owner, DownloadItemHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  // 6: downloading, 7: finished, 8: paused, 9: failed
  @Override
  public void onProgress(int type) {
    // Codes other than 6 to 9 leave the row unchanged; case 8 comes last, so it needs no break.
    switch (type) {
    case 6:
      // Code 6 sets no label, so whatever stateText already showed stays.
      holder.actionButton.setVisibility(View.GONE);
      holder.progressLayout.setVisibility(View.VISIBLE);

      break;
    case 7:
      holder.stateText.setText("安装");
      holder.actionButton.setBackgroundResource(R.drawable.download_install_selector);

      holder.speedText.setVisibility(View.GONE);
      holder.progressLayout.setVisibility(View.GONE);
      holder.actionButton.setVisibility(View.VISIBLE);

      break;
    case 9:
      holder.stateText.setText("重试");
      holder.actionButton.setBackgroundResource(R.drawable.download_remarks_selector);

      holder.speedText.setVisibility(View.GONE);
      holder.actionButton.setVisibility(View.VISIBLE);
      holder.progressLayout.setVisibility(View.GONE);

      break;
    case 8:
      holder.stateText.setText("继续");
      holder.progressLayout.setVisibility(View.VISIBLE);
      holder.actionButton.setVisibility(View.GONE);
    }
  }
}
