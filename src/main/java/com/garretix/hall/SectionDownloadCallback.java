/*
 * Applies download progress for one game to the sectioned row it was bound with. It checks no game
 * id, so it writes to that holder whatever the row shows by then.
 */
package com.garretix.hall;

import com.garretix.R;
import com.garretix.download.PathUtils;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

class SectionDownloadCallback implements DownloadCallback{

	private final HallItemViewHolder holder;
	private final GamesInfo game;
	final SectionedGameAdapter owner;

	SectionDownloadCallback(SectionedGameAdapter paramGamesAdapter, HallItemViewHolder paramHallItemViewHolder, GamesInfo game) {
		this.owner = paramGamesAdapter;
		this.holder = paramHallItemViewHolder;
		this.game = game;
	}

	public void onDownloadEvent(int paramInt, String speed, String rate) {
		// At 100 the saved file is installed and the row switches to the install button (0 is
		// View.VISIBLE, 8 is View.GONE).
		if (paramInt == 100){
			this.holder.actionText.setText("安装");
			GamesInfo localeGame = this.owner.gameStore.getGame(this.game
					.getId());
			PathUtils.installApk(this.owner.context, localeGame);
			this.holder.actionButton.setBackgroundResource(R.drawable.install_selector);
			this.holder.actionButton.setVisibility(0);
			this.holder.progressLayout.setVisibility(8);
		} else {
			// Below 100 the value drives the ring, and the speed argument is shown through
			// formatKilobytes in KB/s.
			String str = ActivityStack.formatKilobytes(speed);
			this.holder.progressBar.setProgress(paramInt);
			this.holder.statusText.setText(str + "KB/s");
			this.holder.actionText.setText("暂停");
		}
	}
}
