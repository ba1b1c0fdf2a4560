/*
 * Updates one game row when the controller reports a status code for that game, and ignores the
 * call once the row has been rebound to another game.
 */
package com.garretix.user.activities;

import android.view.View;

import com.garretix.R;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.pojo.GamesInfo;

class GameStatusCallback implements ProgressListener {
	final GameListAdapter adapter;
	private final ViewHolder holder;
	private final GamesInfo info;

	GameStatusCallback(GameListAdapter gameListAdapter, ViewHolder holder, GamesInfo info) {
		this.adapter = gameListAdapter;
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onProgress(int percentage) {
		if (!info.getId().equals(holder.gameId))
			return;
		// Codes 6, 8 and 9 keep the progress area shown, with action words "暂停", "继续" and "重试".
		// GameButtonClickListener turns these into cancel, queue and queue. Code 7 shows the
		// install button, and any other value changes nothing.
		switch (percentage) {
		case 6:
			holder.statusText.setText("暂停");
			holder.speedText.setText("等待中");
			holder.progressLayout.setVisibility(View.VISIBLE);

			holder.actionButton.setVisibility(View.GONE);
			break;
		case 8:
			holder.statusText.setText("继续");
			holder.speedText.setText("已暂停");
			holder.progressLayout.setVisibility(View.VISIBLE);

			holder.actionButton.setVisibility(View.GONE);
			break;
		case 9:
			holder.statusText.setText("重试");
			holder.speedText.setText("下载失败");
			holder.progressLayout.setVisibility(View.VISIBLE);

			holder.actionButton.setVisibility(View.GONE);
			break;
		case 7:
			// Only the action label is set here; speedText keeps its last text while its area is
			// hidden.
			holder.statusText.setText("安装");
			holder.progressLayout.setVisibility(View.GONE);

			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton
					.setBackgroundResource(R.drawable.game_install_bg);
			break;
		default:
			break;
		}

	}

}
