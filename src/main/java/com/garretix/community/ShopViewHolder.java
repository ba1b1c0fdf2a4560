/*
 * Widget cache for one shop result row, created in ShopSearchResultAdapter.getView and stored as
 * the row view's tag.
 */
package com.garretix.community;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ShopViewHolder {
	final ShopSearchResultAdapter owner;
	ImageView avatar;
	TextView nickname;
	TextView userType;
	Button followButton;
	RelativeLayout container;

	ShopViewHolder(ShopSearchResultAdapter owner) {
		this.owner = owner;
	}
	
}
