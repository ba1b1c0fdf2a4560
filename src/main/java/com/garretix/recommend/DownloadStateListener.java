/*
 * Progress callback bound to one row and one game. It returns early once the holder's gameId no
 * longer equals this game's id. It maps statuses 6 to 9 onto the row's labels, progress area and
 * button, and ignores every other status.
 */
package com.garretix.recommend;

import com.garretix.R;
import android.view.View;

import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.pojo.GamesInfo;

class DownloadStateListener implements ProgressListener {
	final RecommendGameAdapter adapter;
	private final GameViewHolder holder;
	private final GamesInfo game;

	DownloadStateListener(RecommendGameAdapter recommendGameAdapter,
			GameViewHolder holder2, GamesInfo game) {
		adapter=recommendGameAdapter;
		holder=holder2;
		this.game=game;
	}

	@Override
	public void onProgress(int status) {
		if (!game.getId().equals(holder.gameId))
			return;

		switch (status) {
		case 6:
			
			// DownloadClickListener reads these labels on the next tap, so changing a string here
			// means changing the matching branch there.
			holder.actionText
					.setText("暂停");
			holder.statusText.setText("等待中");
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.downloadButton.setVisibility(View.GONE);
			
			break;
		case 7:
			
			// Status 7 swaps the progress area for the install button and leaves statusText as it
			// was.
			holder.actionText.setText("安装");
			holder.progressLayout.setVisibility(View.GONE);
			holder.downloadButton.setVisibility(View.VISIBLE);
			holder.downloadButton
					.setBackgroundResource(R.drawable.ic_garretix_install);
			
			break;
		case 8:
			
			holder.actionText.setText("继续");
			holder.statusText.setText("已暂停");
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.downloadButton.setVisibility(View.GONE);
			break;
		case 9:
			
			holder.actionText.setText("重试");
			holder.statusText.setText("下载失败");
			holder.progressLayout.setVisibility(View.GONE);
			holder.downloadButton.setVisibility(View.VISIBLE);
			holder.downloadButton
					.setBackgroundResource(R.drawable.ic_garretix_retry);
			
			
			break;
		default:
			break;
		}

	}

}
