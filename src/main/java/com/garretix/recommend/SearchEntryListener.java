/*
 * Opens the search screen on tap, building the intent from the fragment manager's context and
 * starting it through the fragment.
 */
package com.garretix.recommend;

import android.content.Intent;
import android.view.View;

import com.garretix.search.SearchActivity;

class SearchEntryListener implements View.OnClickListener{
	
	final TABRecommendFragment fragment;
	SearchEntryListener(TABRecommendFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(fragment.manager.getContext(),SearchActivity.class);
		fragment.startActivity(intent);
	}

}
