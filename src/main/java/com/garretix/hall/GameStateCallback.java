/*
 * Maps a state code for one game onto its row. Code 6 shows waiting with a pause label, 7 shows
 * the install button, 8 shows paused with continue, and 9 shows failure with retry.
 */
package com.garretix.hall;

import com.garretix.R;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.pojo.GamesInfo;

class GameStateCallback  implements ProgressListener{

	private final ViewHolder holder;
	private final GamesInfo game;
	final GamesAdapter owner;
	
	GameStateCallback(GamesAdapter adapter, ViewHolder v, GamesInfo g) {
		this.owner = adapter;
		this.holder = v;
		this.game = g;
	}

	@Override
	public void onProgress(int state) {
		// A recycled row that now shows another game is left untouched.
		if (!game.getId().equals(holder.gameId))
			return;
		String status;
	    switch(state){
	    case 6: 
	      status = "等待中";
	      holder.actionText.setText("暂停");
	      holder.statusText.setText(status);
	      // 0 and 8 are View.VISIBLE and View.GONE; codes other than 6 to 9 change nothing.
	      holder.progressLayout.setVisibility(0);
	      holder.actionButton.setVisibility(8);
	      break;
	    case 7:
	      holder.actionText.setText("安装");
	      holder.progressLayout.setVisibility(8);
	      holder.actionButton.setVisibility(0);
	      holder.actionButton.setBackgroundResource(R.drawable.install_selector);
	      break;
	    case 8:
	      status = "已暂停";
	      holder.actionText.setText("继续");
	      holder.statusText.setText(status);
	      holder.progressLayout.setVisibility(0);
	      holder.actionButton.setVisibility(8);
	      break;
	    case 9: 
	      status = "下载失败";
	      holder.actionText.setText("重试");
	      holder.statusText.setText(status);
	      holder.progressLayout.setVisibility(0);
	      holder.actionButton.setVisibility(8);
	      break;
	    }
	}
}
