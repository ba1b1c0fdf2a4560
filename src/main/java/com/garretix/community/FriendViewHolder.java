/*
 * Caches one friend row's widgets for FollowFriendAdapter2 so recycled rows skip view lookups.
 */
package com.garretix.community;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FriendViewHolder{
	 final FollowFriendAdapter2 owner;
	RelativeLayout container ;
	ImageView avatar;
	TextView nickname;
	TextView userType;
	FriendViewHolder(FollowFriendAdapter2 adapter) {
		this.owner = adapter;
	}
	
}
