/*
 * Handles a tap on a game row and picks the action from the row's current action label, not from
 * stored state. It looks up the game's download record, then launches, installs, queues, pauses or
 * resumes through the adapter's host presenter. Afterwards it writes the new action label and
 * status text back to the holder.
 */
package com.garretix.hall;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;

/**
 * イベント処理
 */
class GameItemClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    private final GamesInfo game;
    private final GameItemViewHolder holder;

    GameItemClickListener(GameListAdapter adapter, GamesInfo paramGamesInfo1, GameItemViewHolder holder) {
        this.adapter = adapter;
        this.game = paramGamesInfo1;
        this.holder = holder;
    }

    @Override
    public void onClick(View paramView) {
        // The whole handler is skipped while ActivityStack.isWithinInterval(800L) reports true,
        // which drops repeated taps.
        if (!ActivityStack.isWithinInterval(800L))
        {
            GamesInfo downloadInfo = adapter.downloadManager.getGame(game.getId());
            String text = holder.actionText.getText().toString();
            // These defaults are written when the label matches no branch, and also after the
            // launch branch, which changes only the action label.
            String statusText = "继续";
            String actionText = "暂停中";
            if (text.equals("启动"))
            {
                // The package is found by matching the game's name as an app label. An empty
                // result or a false return from launchGame shows the launch-failed toast.
                String packageName = AppPackageHelper.findPackageByLabel(adapter.context,
                        game.getName());
                if ((!TextUtils.isEmpty(packageName)) && (PathUtils.launchGame(adapter.context, packageName)));
                else
                    Toast.makeText(adapter.context, "启动失败！",
                            Toast.LENGTH_SHORT).show();
                actionText = text;
            }
            else if (text.equals("下载"))
            {
                // A record with an id and progress of at least 100 means the file is already
                // downloaded, so it is installed instead of being queued again.
                if ((!TextUtils.isEmpty(downloadInfo.getId()))
                        && (downloadInfo.getProcess() >= 100))
                    PathUtils.installApk(adapter.context, downloadInfo);
                else {
                    adapter.host.queueDownload(game);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.actionButton
                            .setVisibility(View.GONE);
                }
                // The row is labelled waiting and pause in both sub-branches, including when an
                // install ran.
                statusText = "等待中";
                actionText = "暂停";
            } else if (text.equals("更新")) {
                if ((!TextUtils.isEmpty(downloadInfo.getId()))
                        && (downloadInfo.getProcess() >= 100))
                    PathUtils.installApk(adapter.context, downloadInfo);
                else {
                    adapter.host.queueDownload(game);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    holder.actionButton
                            .setVisibility(View.GONE);
                }
                statusText = "等待中";
                actionText = "暂停";
            } else if(text.equals("安装")){
                // An install happens only when the download record has an id, and the label stays
                // on install either way.
                if (TextUtils.isEmpty(downloadInfo.getId()))
                    text.equals("下载");
                else
                    PathUtils.installApk(adapter.context, downloadInfo);
                actionText = "安装";
            } else if (text.equals("暂停"))
            {
                // Pausing does nothing on the presenter side while the remote service is unbound,
                // but the row still switches to continue.
                adapter.host.pause(downloadInfo);
                actionText = "继续";
                statusText = "暂停中";

            }
            else if (text.equals("继续")) {
                // Continue and retry both call startDownload, which buffers the request when the
                // service is not bound yet.
                adapter.host.startDownload(downloadInfo);
                statusText = "等待中";
                actionText = "暂停";
            } else if (text.equals("重试")) {
                adapter.host.startDownload(downloadInfo);
                statusText = "等待中";
                actionText = "暂停";
            }
            holder.actionText.setText(actionText);
            holder.statusText.setText(statusText);
        }
    }
}
