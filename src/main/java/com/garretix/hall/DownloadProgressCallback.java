/*
 * Drives one game row's views from the download progress events that the presenter delivers by
 * game id. A value of 100 switches the row to its install look and starts installing, using the
 * record from the adapter's download manager. Any other value moves the round progress bar and
 * shows the speed text.
 */
package com.garretix.hall;

import com.garretix.R;
import android.view.View;

import com.garretix.download.PathUtils;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

/**
 * ダウンロードプログレス
 */
class DownloadProgressCallback implements DownloadCallback {
    final GameListAdapter adapter;
    private final GameItemViewHolder holder;
    private final GamesInfo game;

    DownloadProgressCallback(GameListAdapter adapter, GameItemViewHolder holder, GamesInfo game) {
        this.adapter = adapter;
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void onDownloadEvent(int int1, String speed, String fileSize) {
        // Only exactly 100 counts as finished. Every other value, even one above 100, takes the
        // progress branch.
        if (int1 == 100) {
            holder.actionText.setText("安装");
            // The record is looked up again by id instead of using the bound listing entry, so the
            // install works from the download manager's copy.
            GamesInfo localGamesInfo = adapter.downloadManager.getGame(game.getId());
            PathUtils.installApk(adapter.context, localGamesInfo);
            holder.actionButton
                    .setVisibility(View.VISIBLE);
            holder.progressLayout
                    .setVisibility(View.GONE);
            holder.actionButton
                    .setBackgroundResource(R.drawable.btn_install);
        } else {

            String monitorSpeed = ActivityStack.formatKilobytes(speed);
            this.holder.progressBar.setProgress(int1);
            // The formatted speed gets the KB/s suffix, and the action label stays on pause while
            // the download runs.
            String statusStr = new StringBuilder(String.valueOf(monitorSpeed)).append("KB/s").toString();
            this.holder.statusText.setText(statusStr);
            holder.actionText.setText("暂停");
        }
    }
}
