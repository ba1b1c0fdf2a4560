/*
 * Per-row follow-button click handler that passes its row view and position to the adapter's
 * follow listener, and does nothing while that listener is null.
 */
package com.garretix.community;

import android.view.View;

class SearchResultClickListener implements View.OnClickListener
{
	final SearchResultAdapter adapter;
	
	private int position;
	
	private View itemView;
	
	public SearchResultClickListener(SearchResultAdapter adapter, View itemView, int position)
	{
		this.adapter = adapter;
		this.position = position;
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View v)
	{
		if(adapter.listener != null) {
			adapter.listener.onFollowClick(itemView, position);
		}
	}
}
