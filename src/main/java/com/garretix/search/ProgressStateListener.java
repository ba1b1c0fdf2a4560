package com.garretix.search;

import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.pojo.GamesInfo;

class ProgressStateListener  implements ProgressListener {
	private final ViewHolder holder;
	private final GamesInfo game;
	
	final GameListAdapter adapter;
	ProgressStateListener(GameListAdapter adapter, ViewHolder holder, GamesInfo game) {
		this.adapter = adapter;
		this.holder = holder;
		this.game = game;
	}
	
	@Override
	public void onProgress(int progress) {
		if(!game.getId().equals(holder.gameId))
			return;
		switch (progress) {
	    case 6:
	    	holder.downloadText.setText("暂停");
	    	holder.progressText.setText("等待中");
			break;

	    case 8:
	    	holder.downloadText.setText("继续");
	    	holder.progressText.setText("已暂停");
			break;
	    case 7:
	    	holder.downloadText.setText("安装");
			break;
	    case 9:
	    	holder.downloadText.setText("重试");
	    	holder.progressText.setText("下载失败");
			break;
	
		default:
			break;
		}
	}
}
