/*
 * Widget cache for one search result row, filled in SearchResultAdapter2.getView and kept as the
 * row view's tag.
 */
package com.garretix.community;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SearchResultViewHolder2{
	
	 final SearchResultAdapter2 owner;
	SearchResultViewHolder2(SearchResultAdapter2 adapter) {
		this.owner = adapter;
	}

	RelativeLayout container ;
	ImageView avatar;
	TextView nickname;
	TextView userType;
	Button followButton;
	
}
