package com.garretix.search;

import android.view.View;

import com.garretix.R;
import com.garretix.download.PathUtils;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;

class DownloadStatusListener   implements DownloadCallback {
	
	private final ViewHolder holder;
	private final GamesInfo game;
	final GameListAdapter adapter;
	
	DownloadStatusListener(GameListAdapter adapter, ViewHolder holder,GamesInfo game) {
		this.adapter = adapter;
		this.holder = holder;
		this.game = game;
	}
	
	@Override
	public void onDownloadEvent(int progress,String speedStr,String other) {
		// A row recycled for another game (holder.gameId) is left alone; the install still starts.
		if(progress==100){
			GamesInfo appDownloadInfo = adapter.localStore.getGame(game.getId());
			PathUtils.installApk(adapter.context,appDownloadInfo);
			if(!game.getId().equals(holder.gameId))
				return;
			holder.downloadText.setText("安装");
			holder.progressLayout.setVisibility(View.GONE);
			holder.downloadButton.setVisibility(View.VISIBLE);
			holder.downloadButton.setBackgroundResource(R.drawable.download_btn_install_selector);
		}else if(game.getId().equals(holder.gameId)){
			String	speed = ActivityStack.formatKilobytes(speedStr);
			holder.progressBar.setProgress(progress);
			holder.progressText.setText(speed+"KB/s");
			holder.downloadText.setText("暂停");
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.downloadButton.setVisibility(View.GONE);
		}
	}
}
