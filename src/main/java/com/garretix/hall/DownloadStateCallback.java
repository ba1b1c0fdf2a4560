/*
 * Turns download state codes from GameListPresenter.dispatchState into one row's label, status
 * text, progress area and button. It is registered per game id each time GameListAdapter.getView
 * binds the row. Codes 9, 8, 6 and 7 give the failed, paused, waiting and install looks, and any
 * other code leaves the row unchanged.
 */
package com.garretix.hall;

import com.garretix.R;
import android.view.View;

import com.garretix.hall.downloadView.ProgressListener;

/**
 * ダウンロードステータス
 */
class DownloadStateCallback implements ProgressListener {
    final GameListAdapter adapter;
    private final GameItemViewHolder holder;

    DownloadStateCallback(GameListAdapter adapter, GameItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgress(int int1) {
        // Codes outside 6 to 9, such as the 298 and 299 the handler dispatches, match no case and
        // change nothing.
        switch (int1) {
            case 9:
                holder.actionText.setText("重试");
                holder.statusText.setText("下载失败");
                // On failure the progress area is hidden and the button returns to the download
                // background with a retry label, so a tap restarts the download.
                holder.progressLayout.setVisibility(View.GONE);
                holder.actionButton
                        .setVisibility(View.VISIBLE);
                holder.actionButton
                        .setBackgroundResource(R.drawable.btn_download);
                break;
            case 8:
                holder.actionText.setText("继续");
                holder.statusText.setText("已暂停");
                // Paused and waiting keep the progress area visible and hide the button, so the
                // row keeps showing how far the download got.
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.actionButton
                        .setVisibility(View.GONE);
                break;
            case 6:
                holder.actionText.setText("暂停");
                holder.statusText.setText("等待中");
                holder.progressLayout.setVisibility(View.VISIBLE);
                holder.actionButton
                        .setVisibility(View.GONE);
                break;
            case 7:
                holder.actionText.setText("安装");
                holder.progressLayout.setVisibility(View.GONE);
                holder.actionButton
                        .setVisibility(View.VISIBLE);
                holder.actionButton
                        .setBackgroundResource(R.drawable.btn_install);
                break;
        }
    }
}
