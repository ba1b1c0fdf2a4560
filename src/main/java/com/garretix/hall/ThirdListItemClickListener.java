/*
 * Opens game details for a tapped row of the third ranking list, handing HallController the list
 * view and raw position with game type 0.
 */
package com.garretix.hall;

import android.view.View;
import android.widget.AdapterView;

class ThirdListItemClickListener implements AdapterView.OnItemClickListener {
	final HallController controller;

	ThirdListItemClickListener(HallController hallController) {
		controller = hallController;
	}

	@Override
	public void onItemClick(AdapterView<?> home, View view, int index, long id) {
	        controller.openGameDetails(0,home, index);
	    }
}
