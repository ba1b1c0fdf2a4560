/*
 * Moves the gallery to a selection derived from an indicator position change.
 */
package com.garretix.gameDetail;

import com.garretix.widget.OnPositionChangedListener;

class GalleryPositionListener implements OnPositionChangedListener {

	final GameGoodsActivity activity;

	GalleryPositionListener(GameGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int position) {
		// The offset keeps the same item under a modulo by the data size: with 5 items and
		// position 2 the selection is 502, and 502 % 5 in GoodsItemSelectedListener gives 2 again.
		activity.gallery.setSelection(activity.adapter.getData().size() * 100 + position, true);
	}

}
