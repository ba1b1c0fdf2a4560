/*
 * Moves the top gallery when the indicator position changes, offset by 100 rounds of the banner
 * count; e.g. 4 banners and position 1 select item 401.
 */
package com.garretix.recommend;

import com.garretix.widget.OnPositionChangedListener;

class RecommendPageCallback implements OnPositionChangedListener{
	final HallController owner;
	RecommendPageCallback(HallController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPositionChanged(int position) {
		if (owner.topGallery == null) {
			return;
		}
		if (owner.bannerAdapter != null) {
			owner.topGallery.setSelection(owner.bannerAdapter.getData().size() * 100 + position, true);
		}
	}
}
