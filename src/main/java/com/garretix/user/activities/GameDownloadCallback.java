package com.garretix.user.activities;

import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.download.PathUtils;

class GameDownloadCallback implements DownloadCallback {
	final GameListAdapter adapter;
	private final ViewHolder holder;
	private final GamesInfo info;

	GameDownloadCallback(GameListAdapter gameListAdapter, ViewHolder holder, GamesInfo info) {
		this.adapter = gameListAdapter;
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onDownloadEvent(int progress, String speed, String timeRemaining) {
		// At 100 the finished record is fetched again and the install starts at once. A row recycled
		// for another game (holder.gameId) is left alone.
		if (progress == 100) {
			if (info.getId().equals(holder.gameId))
				holder.statusText.setText("安装");
			GamesInfo result = adapter.downloadManager.getGame(info.getId());
			PathUtils.installApk(adapter.context, result);
		} else if (info.getId().equals(holder.gameId)) {
			// The speed is formatted and shown in KB/s; the action button text is set even though
			// the button is hidden while progress shows.
			String formatSpeed = ActivityStack.formatKilobytes(speed);
			holder.progressBar.setProgress(progress);
			holder.speedText.setText(formatSpeed + "KB/s");
			holder.actionButton.setText("暂停");
		}

	}

}
