/*
 * Forwards a follow-button click to the adapter's callback with the row view and position captured
 * at bind time; with no callback set, nothing happens.
 */
package com.garretix.message;

import android.view.View;

class FollowMeButtonClickListener implements View.OnClickListener{

	final FollowMeAdapter adapter;
	private int position;
	private View view;
	public FollowMeButtonClickListener(FollowMeAdapter adapter, View view ,int position){
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}
	
	
	@Override
	public void onClick(View arg0) {
		if(adapter.clickListener != null){
			adapter.clickListener.onFollowClick(view, position);
		}
		
		

	}

}
