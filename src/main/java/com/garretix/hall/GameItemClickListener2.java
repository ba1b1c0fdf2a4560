/*
 * Opens GameDetailsActivity for a tapped row of the presenter's game list, passing the game's
 * numeric type, id and install status as intent extras.
 */
package com.garretix.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.pojo.GamesInfo;

/**
 * @Description : 大厅相关游戏列表信息点击了游戏hall
 * @PackageName: com.garretix.hall
 * @FileName : GameItemClickListener2.java
 * 
 */
class GameItemClickListener2 implements AdapterView.OnItemClickListener {
	final GameListPresenter host;
	
	GameItemClickListener2(GameListPresenter gameListPresenter) {
		host = gameListPresenter;
	}

	@Override
	public void onItemClick(AdapterView<?> listview, View convertView,
			int position, long id) {
		
		// The click position is shifted down by one, so position 1 reads games index 0.
		GamesInfo games =  host.games
				.get(position - 1);
		Intent itent = new Intent(host.context, GameDetailsActivity.class);  
		// The type string must hold an integer, or Integer.parseInt throws NumberFormatException.
		itent.putExtra("gameType", Integer.parseInt((games.getType())));
		itent.putExtra("gid", games.getId());
		itent.putExtra("gameInstallStatus", games.getGameInstallStatus());
		host.context.startActivity(itent);
		
	}

}
