/*
 * Handles a click on a row's action area by reading the label the row shows now and acting on it:
 * launch the installed app, start or install a download, pause it or resume it. The row's two
 * texts are then overwritten at once, before any service callback arrives.
 */
package com.garretix.category;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;

class ItemButtonClickListener implements View.OnClickListener {
	private final GamesInfo info;
	private final ViewHolder2 holder;
	final GameCategoryAdapter adapter;

	ItemButtonClickListener(GameCategoryAdapter adapter, GamesInfo info, ViewHolder2 holder) {
		this.adapter = adapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when ActivityStack.isWithinInterval(1000) returns true.
		if (!ActivityStack.isWithinInterval(1000l)) {
			GamesInfo task = this.adapter.downloadManager.getGame(info.getId());
			String status = holder.statusView.getText().toString();
			String textStatus = "暂停中";
			String textSpeed = "继续";
			if (status.equals("启动")) {
				// The app is found by matching the game's name against installed app labels; an
				// empty result or a failed launch shows a toast.
				String firstId = AppPackageHelper.findPackageByLabel(this.adapter.context, info.getName());
				if (TextUtils.isEmpty(firstId) || !PathUtils.launchGame(this.adapter.context, firstId)) {
					Toast.makeText(this.adapter.context, "启动失败！", Toast.LENGTH_SHORT).show();
				}
				textStatus = "启动";
			} else if (status.equals("下载")) {
				// With no download record, or an unfinished one, the download starts and the
				// progress ring shows; a finished record is installed instead.
				if (TextUtils.isEmpty(task.getId()) || task.getProcess() < 100) {
					this.adapter.controller.startDownload(info);
					holder.progressLayout.setVisibility(View.VISIBLE);
					holder.actionButton.setVisibility(View.GONE);
				} else {
					PathUtils.installApk(this.adapter.context, task);
				}
				textStatus = "暂停";
				textSpeed = "等待中";
			} else if (status.equals("更新")) {
				if (TextUtils.isEmpty(task.getId()) || task.getProcess() < 100) {
					this.adapter.controller.startDownload(info);
					holder.progressLayout.setVisibility(View.VISIBLE);
					holder.actionButton.setVisibility(View.GONE);
				} else {
					PathUtils.installApk(this.adapter.context, task);
				}
				textStatus = "暂停";
				textSpeed = "等待中";
			} else if (status.equals("安装")) {
				if (TextUtils.isEmpty(task.getId())) {
					status.equals("下载");
				} else {
					PathUtils.installApk(this.adapter.context, task);

				}
				textStatus = "安装";
			} else if (status.equals("暂停")) {
				this.adapter.controller.pauseDownload(task);
				textStatus = "继续";
				textSpeed = "暂停中";
			} else if (status.equals("继续")) {
				this.adapter.controller.resumeDownload(task);
				textStatus = "暂停";
				textSpeed = "等待中";
			} else if (status.equals("重试")) {
				this.adapter.controller.resumeDownload(task);
				textStatus = "暂停";
				textSpeed = "等待中";
			}
			// Every branch writes these labels; an unrecognized label leaves the defaults set
			// above.
			holder.statusView.setText(textStatus);
			holder.speedView.setText(textSpeed);
		}

	}
}
