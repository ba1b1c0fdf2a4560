/*
 * Forwards a tapped list row to HallController.onGameItemClick with 0, the adapter view and the
 * position; the row view and id are not used.
 */
package com.garretix.recommend;

import android.view.View;
import android.widget.AdapterView;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final HallController owner;
	RecommendItemClickListener(HallController owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		owner.onGameItemClick(0, parent, position);
	}
}
