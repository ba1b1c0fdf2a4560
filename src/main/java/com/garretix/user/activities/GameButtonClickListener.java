/*
 * Handles taps on a game row by reading the action word shown in the holder's statusText and
 * acting on it. It launches the installed app, installs a finished download, or starts, cancels
 * and requeues downloads through the adapter's MyCollectController. It then rewrites the row's two
 * labels so that the next tap finds the next action.
 */
package com.garretix.user.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;
import com.garretix.download.PathUtils;

class GameButtonClickListener implements View.OnClickListener {
	final GameListAdapter adapter;
	private final GamesInfo info;
	private final ViewHolder holder;

	GameButtonClickListener(GameListAdapter gameListAdapter, GamesInfo info,
			ViewHolder holder) {
		this.adapter = gameListAdapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// Returns early when ActivityStack.isWithinInterval(1000) is true; in that case neither
		// the queue nor the labels change.
		if (ActivityStack.isWithinInterval(1000)) {
			return;
		}

		GamesInfo result = adapter.downloadManager.getGame(info.getId());
		// The visible label picks the branch, so it must match the exact words that
		// updateActionButton and GameStatusCallback write. An unknown label matches no branch, and
		// the row is still rewritten with the defaults below.
		String status = holder.statusText.getText().toString();

		String statusText = "继续";
		String speedText = "暂停中";
		if (status.equals("启动")) {

			// The package is looked up by the game's display name. An empty result and a failed
			// launch both show the toast, and the labels stay on "启动".
			String packageName = AppPackageHelper
					.findPackageByLabel(adapter.context, info.getName());
			boolean launch = !TextUtils.isEmpty(packageName)
					&& PathUtils.launchGame(adapter.context, packageName);
			if (!launch) {
				Toast.makeText(adapter.context, "启动失败！", Toast.LENGTH_SHORT).show();
			}
			statusText = "启动";
			speedText = "启动";

		} else if (status.equals("下载")) {

			// A stored record with a non-empty id and progress of at least 100 is installed rather
			// than downloaded again. Otherwise the download starts and the progress area replaces
			// the button.
			if (!TextUtils.isEmpty(result.getId())
					&& result.getProcess() >= 100) {
				PathUtils.installApk(adapter.context, result);
			} else {
				adapter.queue.startDownload(info);
				holder.progressLayout.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
			}

			speedText = "暂停";
			statusText = "等待中";

		} else if (status.equals("更新")) {

			if (!TextUtils.isEmpty(result.getId())
					&& result.getProcess() >= 100) {
				PathUtils.installApk(adapter.context, result);
			} else {
				adapter.queue.startDownload(info);
				holder.progressLayout.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
			}
			speedText = "暂停";
			statusText = "等待中";
		} else if (status.equals("安装")) {

			if (TextUtils.isEmpty(result.getId())) {
				if (status.equals("下载")) {
				}
			} else {
				PathUtils.installApk(adapter.context, result);
			}
			speedText = "安装";

		} else if (status.equals("暂停")) {

			// Cancels the stored record result, not info. The action label then reads "继续", so the
			// next tap takes the queueDownload branch.
			adapter.queue.cancelDownload(result);

			statusText = "暂停中";
			speedText = "继续";
		} else if (status.equals("继续")) {

			adapter.queue.queueDownload(result);
			statusText = "等待中";
			speedText = "暂停";
		} else if (status.equals("重试")) {

			adapter.queue.queueDownload(result);

			speedText = "暂停";
			statusText = "等待中";
		}
		// The variable speedText feeds the action label and statusText feeds the state label. For
		// example, after "下载" the action label reads "暂停" and the state label reads "等待中", the
		// same pair updateActionButton shows for a waiting download.
		holder.statusText.setText(speedText);
		holder.speedText.setText(statusText);
	}

}
