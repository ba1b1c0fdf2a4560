/*
 * Opens PersonalHomepageActivity for the friend at the bound position in FollowFriendAdapter2's
 * friends list. It looks that friend up when clicked and passes the friend's uid as the
 * send_invitation_user_id extra.
 */
package com.garretix.community;

import android.content.Intent;
import android.view.View;

import com.garretix.pojo.FollowFriendDTO;

class FriendClickListener implements View.OnClickListener{
	final FollowFriendAdapter2 adapter;
	private final int position;
	FriendClickListener(FollowFriendAdapter2 adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		Intent in = new Intent(adapter.context, PersonalHomepageActivity.class);
		in.putExtra("send_invitation_user_id", adapter.friends.get(position).getFriend_uid());
		adapter.context.startActivity(in);
	}
}
