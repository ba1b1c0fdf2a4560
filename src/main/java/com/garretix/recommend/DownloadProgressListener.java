/*
 * Receives download events for the game it was created with and repaints the row holder it was
 * given, which RecommendGameAdapter registers under that game's key on each bind. At 100 it asks
 * the download manager for that game's record and hands it to PathUtils.installApk before checking
 * the row, and below 100 it shows the progress ring with a speed and a pause label.
 */
package com.garretix.recommend;

import android.view.View;

import com.garretix.R;
import com.garretix.download.PathUtils;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

/**
 * Refreshes one row's controls from download events; once the holder has been reused for another
 * game, only the install still starts.
 */
class DownloadProgressListener implements DownloadCallback {
	final RecommendGameAdapter owner;
	private final GameViewHolder holder;
	private final GamesInfo game;
	DownloadProgressListener(RecommendGameAdapter owner, GameViewHolder holder, GamesInfo game) {
		this.owner = owner;
		this.holder = holder;
		this.game = game;
	}
	
	@Override
	public void onDownloadEvent(int progress, String statusStr, String gameId) {
		if (progress == 100) {
			// The record is fetched from the download manager at completion by this listener's own
			// game id, not taken from the event.
			GamesInfo game = owner.downloadManager.getGame(this.game.getId());
			PathUtils.installApk(owner.context, game);
			if (!this.game.getId().equals(holder.gameId))
				return;
			holder.actionText.setText("安装");
			holder.downloadButton.setBackgroundResource(R.drawable.btn_down_left_bg);
			holder.downloadButton.setVisibility(View.VISIBLE);
			holder.progressLayout.setVisibility(View.GONE);
		} else if (game.getId().equals(holder.gameId)) {
			String status = ActivityStack.formatKilobytes(statusStr);
			holder.roundProgress.setProgress(progress);
			holder.statusText.setText(status + "KB/s");
			holder.actionText.setText("暂停");
			holder.downloadButton.setVisibility(View.GONE);
			holder.progressLayout.setVisibility(View.VISIBLE);
		}
	}
}
