/*
 * Opens the details screen for the tapped list row, always with game type 0, using the row's data
 * from the list's adapter.
 */
package com.garretix.recommend;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{

	final NewGamesController controller;
	
	ItemClickListener(NewGamesController controller){
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		controller.openGameDetails(0,parent, position);
		
	}

}
