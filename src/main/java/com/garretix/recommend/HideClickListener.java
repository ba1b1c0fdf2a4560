/*
 * Hides the fragment's marquee container, removing it from the layout, when the attached view is
 * tapped.
 */
package com.garretix.recommend;

import android.view.View;

class HideClickListener implements View.OnClickListener{
	
	final TABRecommendFragment fragment;
	
	HideClickListener(TABRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.marqueeContainer.setVisibility(android.view.View.GONE);
	}

}
