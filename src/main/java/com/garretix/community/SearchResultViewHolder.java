/*
 * Caches one search result row's avatar, nickname, user-type label, follow button and container,
 * plus its adapter, so recycled rows skip view lookups.
 */
package com.garretix.community;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SearchResultViewHolder
{
	ImageView avatar;
	TextView nickname;
	TextView userTypeLabel;
	Button followButton;
	RelativeLayout container;
	final SearchResultAdapter adapter;
	
	SearchResultViewHolder(SearchResultAdapter adapter) 
	{
		this.adapter = adapter;
	}
}
