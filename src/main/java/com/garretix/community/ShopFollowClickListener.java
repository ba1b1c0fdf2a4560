/*
 * Hands the adapter's actionListener the row view captured at bind time, not the clicked button,
 * along with the row position; with no listener the click is ignored.
 */
package com.garretix.community;

import android.view.View;

class ShopFollowClickListener implements View.OnClickListener {

	final ShopSearchResultAdapter adapter;
	private int position;
	private View view;
	public ShopFollowClickListener(ShopSearchResultAdapter adapter,View v,int position) {
		this.adapter = adapter;
		this.position = position;
		this.view = v;
	}

	@Override
	public void onClick(View v) {
		if(this.adapter.actionListener!=null){
			this.adapter.actionListener.onItemAction(view, this.position);
		}
		
	}
}
