/*
 * Forwards each tapped row to HallController.openGameDetails, passing 0, the list and the tapped
 * position.
 */
package com.garretix.hall;

import android.view.View;
import android.widget.AdapterView;

class RankItemClickListener implements AdapterView.OnItemClickListener {
	final HallController owner;

	RankItemClickListener(HallController owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.openGameDetails(0, parent, position);
	}
}
