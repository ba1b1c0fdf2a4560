/*
 * Caches the child views of one friend row; FollowFriendAdapter keeps it as the row's tag and
 * hands it to follow-click listeners.
 */
package com.garretix.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FollowViewHolder {
	  final FollowFriendAdapter adapter;
	  View itemView;
	  ImageView avatar;
	  TextView nicknameView;
	  TextView userTypeView;
	  Button followButton;
	  FollowViewHolder(FollowFriendAdapter adapter) {
		  this.adapter=adapter;
	  }
	}
