/*
 * Download-progress callback for one list row, tied to the game and row holder it was created
 * with.
 */
package com.garretix.category;

import com.garretix.download.PathUtils;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

class CategoryDownloadListener implements DownloadCallback {
	private final ViewHolder2 holder;
	private final GamesInfo info;
	final GameCategoryAdapter adapter;

	CategoryDownloadListener(GameCategoryAdapter adapter, ViewHolder2 holder, GamesInfo info) {
		this.adapter = adapter;
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onDownloadEvent(int i, String speed, String status) {
		// At 100 the install starts even if the row now shows another game, using the record from
		// downloadManager; only the label change depends on the row.
		if (i == 100) {
			if (info.getId().equals(holder.gameId))
				holder.statusView.setText("安装");
			GamesInfo zipGamesInfo = this.adapter.downloadManager.getGame(info.getId());
			PathUtils.installApk(this.adapter.context, zipGamesInfo);
		} else if (info.getId().equals(holder.gameId)) {
			String downloadSpeed = ActivityStack.formatKilobytes(speed);
			holder.progressBar.setProgress(i);
			holder.speedView.setText(downloadSpeed + "KB/s");
			holder.statusView.setText("暂停");
		}
	}
}
