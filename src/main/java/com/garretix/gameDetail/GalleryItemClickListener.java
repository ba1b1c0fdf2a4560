/*
 * Passes the tapped carousel item's position to the activity's ad-click handling, reaching the
 * activity through the handler that installed this listener.
 */
package com.garretix.gameDetail;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final GameGoodsHandler handler;

	GalleryItemClickListener(GameGoodsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		handler.activity.handleAdClick(position);
	}

}
