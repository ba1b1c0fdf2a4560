/*
 * Handles a tap on a game row, reading the current text of holder.actionText as the row's state:
 * launch, download, update, install, pause, continue or retry. Each branch calls the adapter's
 * owner, PathUtils or AppPackageHelper. It then writes the next action label and status text back
 * to the holder. DownloadStateListener also rewrites these labels as progress reports arrive.
 */
package com.garretix.recommend;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;

class DownloadClickListener implements View.OnClickListener {
	final RecommendGameAdapter adapter;
	private final GameViewHolder holder;
	private final GamesInfo game;

	DownloadClickListener(RecommendGameAdapter a, GamesInfo g,
			GameViewHolder h) {
		adapter = a;
		game=g;
		holder=h;
	}

	@Override
	public void onClick(View v) {
		if(ActivityStack.isWithinInterval(1000)){
			return;
		}
		// The download manager's record for this game supplies the id and progress used by the
		// download, update, install, pause, continue and retry branches.
		GamesInfo temp = this.adapter.downloadManager.getGame(this.game
				.getId()); 
		// These defaults are written back unchanged if the label matches none of the branches
		// below.
		String statusString = "继续";
		String operationString = "暂停中";
		String btnText = this.holder.actionText
				.getText().toString();

		if (btnText.equals("启动")) {
			statusString = "启动";
			operationString = "启动";
			// The installed app is looked up by the game's display name. An empty result and a
			// failed launch both show the same failure toast.
			String packageName = AppPackageHelper.findPackageByLabel(
					this.adapter.context, this.game.getName());
			if (!TextUtils.isEmpty(packageName)) {
				if (!PathUtils.launchGame(
						this.adapter.context, packageName)) {
					Toast toast = Toast.makeText(this.adapter.context,
							"启动失败！", Toast.LENGTH_SHORT);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this.adapter.context,
						"启动失败！", Toast.LENGTH_SHORT);
				toast.show();
			}
		} else if (btnText.equals("下载")) {
			operationString = "暂停";
			statusString = "等待中";
			// In the download and update branches, an empty id or progress below 100 starts a
			// download and shows the progress area in place of the button. Otherwise the recorded
			// file is installed.
			if (TextUtils.isEmpty(temp.getId())
					|| temp.getProcess() < 100) {
				this.adapter.owner.startDownload(
						this.game);
				this.holder.progressLayout
						.setVisibility(View.VISIBLE);
				this.holder.downloadButton
						.setVisibility(View.GONE);
				
			} else {
				PathUtils.installApk(this.adapter.context,
						temp);
			}
		} else if (btnText.equals("更新")) {
			operationString = "暂停";
			statusString = "等待中";
			if (TextUtils.isEmpty(temp.getId())
					|| temp.getProcess() < 100) {
				this.adapter.owner.startDownload(
						this.game);
				this.holder.progressLayout
						.setVisibility(View.VISIBLE);
				this.holder.downloadButton
						.setVisibility(View.GONE);
				
			} else {
				PathUtils.installApk(this.adapter.context,
						temp);
			}
		} else if (btnText.equals("安装")) {
			operationString = "安装";
			if (TextUtils.isEmpty(temp.getId())) {
				btnText.equals("下载");
			} else {
				PathUtils.installApk(this.adapter.context,
						temp);
			}
		} else if (btnText.equals("暂停")) {
			// Pausing cancels the download and sets the label to continue, so the next tap takes
			// the continue branch and queues the download again.
			operationString = "继续";
			statusString = "暂停中";
			this.adapter.owner.cancelDownload(temp);
		} else if (btnText.equals("继续")) {
			operationString = "暂停";
			statusString = "等待中";
			this.adapter.owner.queueDownload(temp);
		} else if (btnText.equals("重试")) {
			operationString = "暂停";
			statusString = "等待中";
			this.adapter.owner.queueDownload(temp);
		}

		this.holder.actionText.setText(operationString);
		this.holder.statusText.setText(statusString);
	}

}
