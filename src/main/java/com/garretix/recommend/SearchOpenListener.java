/*
 * On tap, starts the search activity through the fragment, with an intent built from the context
 * of the fragment's manager.
 */
package com.garretix.recommend;

import android.content.Intent;
import android.view.View;

import com.garretix.search.SearchActivity;

class SearchOpenListener implements View.OnClickListener{
	
	final TABRecommendFragment fragment;
	SearchOpenListener(TABRecommendFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.manager.getContext(), SearchActivity.class);
		fragment.startActivity(intent);
	}

}
