/*
 * Turns download state codes into the look of a SectionedGameAdapter row. Codes 9, 8, 6 and 7 give
 * the failed, paused, waiting and install looks. For 8 and 6 it leaves the action button's
 * visibility as the previous state set it.
 */
package com.garretix.hall;

import com.garretix.R;
import android.view.View;

import com.garretix.hall.downloadView.ProgressListener;

/**
 * 监听下载状态并更新按钮
 */
class HallStateListener implements ProgressListener {
    final SectionedGameAdapter parent;
    private final HallItemViewHolder holder;

    HallStateListener(SectionedGameAdapter parent, HallItemViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onProgress(int int1)
    {
        // Any code other than 6 to 9 leaves the row unchanged.
        switch (int1)
        {
            case 9:
                holder.actionText.setText("重试");
                holder.statusText.setText("下载失败");
                // Failure hides the progress area and restores the download button so a tap can
                // retry.
                holder.progressLayout.setVisibility(View.GONE);
                holder.actionButton
                        .setVisibility(View.VISIBLE);
                holder.actionButton
                        .setBackgroundResource(R.drawable.btn_download);
                break;
            case 8:
                holder.actionText.setText("继续");
                holder.statusText.setText("已暂停");
                holder.progressLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.actionText.setText("暂停");
                holder.statusText.setText("等待中");
                holder.progressLayout.setVisibility(View.VISIBLE);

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
