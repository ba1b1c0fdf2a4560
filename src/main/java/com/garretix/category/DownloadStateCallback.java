/*
 * Turns a download state code into the look of one list row: its status label, its speed text, and
 * whether the progress layout or the action button is shown.
 */
package com.garretix.category;

import android.view.View;

import com.garretix.R;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.pojo.GamesInfo;

class DownloadStateCallback implements ProgressListener {
	final GameCategoryAdapter adapter;
	private final ViewHolder2 holder;
	private final GamesInfo info;

	DownloadStateCallback(GameCategoryAdapter adapter, ViewHolder2 holder, GamesInfo info) {
		this.adapter = adapter;
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onProgress(int process) {
		// A recycled row that now shows another game is left alone.
		if (!info.getId().equals(holder.gameId))
			return;
		// Only codes 7, 6, 8 and 9 change the row. Code 7 hides the progress layout and shows the
		// install button, while the others keep progress visible with a fixed speed text. Any
		// other code is ignored.
		switch (process) {
		case 7:
			holder.statusView.setText("安装");
			holder.progressLayout.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setBackgroundResource(R.drawable.install_button_bg);
			break;
		case 6:
			holder.statusView.setText("暂停");
			holder.speedView.setText("等待中");
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
			break;
		case 8:
			holder.statusView.setText("继续");
			holder.speedView.setText("已暂停");
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
			break;
		case 9:
			holder.statusView.setText("重试");
			holder.speedView.setText("下载失败");
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.GONE);
			holder.actionButton.setBackgroundResource(R.drawable.start_button_bg);
		}
	}
}
