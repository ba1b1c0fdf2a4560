/*
 * Opens game details for a tapped row of the fourth ranking list, handing HallController the list
 * view and raw position with game type 0.
 */
package com.garretix.hall;

import android.view.View;
import android.widget.AdapterView;

class FourthListItemClickListener implements AdapterView.OnItemClickListener {
	final HallController controller;

	FourthListItemClickListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void onItemClick(AdapterView<?> home, View view, int index, long id) {
	        controller.openGameDetails(0,home, index);
	    }

}
