/*
 * Handles a tap on a game row of SectionedGameAdapter the same way the plain hall list does. The
 * row's current action label decides the action, and the new label and status text are written
 * back for the next tap. Downloads go through the adapter's NewGamesController, and finished files
 * are installed from the record in StatsReporter.
 */
package com.garretix.hall;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;

class SectionButtonClickListener implements View.OnClickListener {

	private final GamesInfo game;
	private final HallItemViewHolder holder;
	final SectionedGameAdapter owner;

	SectionButtonClickListener(SectionedGameAdapter adapter, GamesInfo g, HallItemViewHolder v) {
		this.owner = adapter;
		this.game = g;
		this.holder = v;
	}

	public void onClick(View paramView) {
		if (!ActivityStack.isWithinInterval(1000L)) {
			// Here text is the status line and buttonText the label; these defaults stand when the
			// label matches no branch.
			String text = "继续";
			String buttonText = "暂停中";
			GamesInfo localeGame = this.owner.gameStore.getGame(game.getId());

			String buttonStatus = this.holder.actionText.getText().toString();
			if (buttonStatus.equals("启动")) {
				// An empty package string or a false return from launchGame shows the failure
				// toast, and both texts become "启动".
				String playGamePkg = AppPackageHelper.findPackageByLabel(owner.context, game.getName());
				if (TextUtils.isEmpty(playGamePkg)
						|| !PathUtils.launchGame(owner.context, playGamePkg))
					Toast.makeText(owner.context, "启动失败！", Toast.LENGTH_SHORT).show();
				text = "启动";
				buttonText = "启动";
			} 
			else if (buttonStatus.equals("下载")) {
				// A saved record with progress of 100 or more installs at once; otherwise the
				// catalog game is downloaded and the ring replaces the button.
				if (!TextUtils.isEmpty(localeGame.getId())	&& localeGame.getProcess() >= 100)
					PathUtils.installApk(owner.context, localeGame);
				else{
					owner.recommendManager.startDownload(game);
					holder.progressLayout.setVisibility(View.VISIBLE);
					holder.actionButton.setVisibility(View.GONE);
				}
				text = "等待中";
				buttonText = "暂停";
			} 
			else if (buttonStatus.equals("更新")) {
				if (!TextUtils.isEmpty(localeGame.getId())	&& localeGame.getProcess() >= 100)
					PathUtils.installApk(owner.context, localeGame);
				else{
					owner.recommendManager.startDownload(game);
					holder.progressLayout.setVisibility(View.VISIBLE);
					holder.actionButton.setVisibility(View.GONE);
				}
				text = "等待中";
				buttonText = "暂停";
			} 
			else if (buttonStatus.equals("安装")) {
				if (TextUtils.isEmpty(localeGame.getId())) {
					buttonStatus.equals("下载");
				} else
					PathUtils.installApk(owner.context, localeGame);
				// Only the label is set, so the status line keeps the "继续" default.
				buttonText = "安装";
			}
			else if (buttonStatus.equals("暂停")){
				owner.recommendManager.cancelDownload(localeGame);
				text = "暂停中";
				buttonText = "继续";
			} 
			else if (buttonStatus.equals("继续")){
				// Resume and retry both queue the saved record rather than the catalog entry.
				owner.recommendManager.queueDownload(localeGame);
				text = "等待中";
				buttonText = "暂停";
			}
			else if (buttonStatus.equals("重试")){
				owner.recommendManager.queueDownload(localeGame);
				text = "等待中";
				buttonText = "暂停";
			}
			this.holder.actionText.setText(buttonText);
			this.holder.statusText.setText(text);
		}
	}
}
