/*
 * Keeps the banner indicator in step with the gallery: each selection is folded into the banner
 * count, then the indicator is marked, set rotating and redrawn.
 */
package com.garretix.recommend;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.List;

class RecommendItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final HallController owner;
	RecommendItemSelectedListener(HallController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		List<HashMap<String, String>> adList = owner.bannerAdapter.getData();
		if (adList != null) {
			// Gallery positions run past the banner count, so modulo folds them back; e.g. 3
			// banners and position 302 give 2.
			position = position % adList.size();
		}
		owner.galleryIndicator.setSeletion(position);
		owner.galleryIndicator.setRotation(true);
		owner.galleryIndicator.refresh();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
