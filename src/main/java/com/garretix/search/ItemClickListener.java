/*
 * Opens the game detail screen for a tapped result, passing the game's type, id and install status
 * as extras.
 */
package com.garretix.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garretix.pojo.GamesInfo;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final SearchController controller;

	ItemClickListener(SearchController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GamesInfo gamesInfo;
		// The list position is one above the games index, so position 1 opens games[0].
		gamesInfo = controller.getGames().get(position - 1);
		Intent intent = new Intent();
		intent.setClass(
				controller.activity,
				com.garretix.gameDetail.GameDetailsActivity.class);
		// Integer.parseInt throws NumberFormatException if the type is not a decimal number.
		intent.putExtra("gameType",
				Integer.parseInt(gamesInfo.getType()));
		intent.putExtra("gid", gamesInfo.getId());
		intent.putExtra("gameInstallStatus",
				gamesInfo.getGameInstallStatus());
		controller.activity.startActivity(intent);
	}
}
