/*
 * List adapter over followed friends, one row per entry of the list it was given, showing avatar,
 * nickname and a coloured user-type label. Rows are recycled through a holder kept in the view's
 * tag. On each bind the avatar is loaded through the image loader and a new FriendClickListener
 * with this adapter and the position is attached. The list is kept by reference, so it must not
 * change without the adapter being told.
 */
package com.garretix.community;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.FollowFriendDTO;
import com.garretix.util.ActivityStack;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FollowFriendAdapter2 extends BaseAdapter {

	Context context;
	List<FollowFriendDTO> friends;
	
	/**
	 * A null type or an empty title hides the label. The tone is hex
	 * without "#".
	 */
	private void bindUserType(FollowFriendDTO.User_type type, TextView userType) {
		if (type != null) {
			if (TextUtils.isEmpty(type.getTitle())) {
				userType.setVisibility(View.GONE);
			} else {
				// The tone is used for the text and the outline colour, e.g. tone "FF6600" is
				// parsed as "#FF6600"; a tone parseColor rejects throws while binding.
				userType.setTextColor(Color.parseColor("#"
						+ type.getTone()));
				userType.setText(type.getTitle());
				userType.setVisibility(View.VISIBLE);
				userType.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(
						1,
						3,
						Color.parseColor("#" + type.getTone()),
						context.getResources().getColor(R.color.wb)));
			}
		} else {
			userType.setVisibility(View.GONE);
		}
	}
	
	public FollowFriendAdapter2(Context context, List<FollowFriendDTO> friends) {
		this.context = context;
		this.friends = friends;
	}
	
	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder viewHolder = null;
		// A null convertView means there is no row to reuse: inflate one and cache its child views
		// in a holder on the tag; otherwise read the cached holder back.
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.me_follow_friends_item, null);
			viewHolder = new FriendViewHolder(this);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.friend_item_avatar_iv);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.friend_item_nickname_tv);
			viewHolder.userType = (TextView) convertView.findViewById(R.id.friend_item_user_type);
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.friend_item_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FriendViewHolder)convertView.getTag();
		}
		// URL is the avatar base, the formatted path for the friend's uid and a random query such
		// as "?512.34", so each bind asks for a different URL.
		String imgUrl = UserPrefs.getAvatar(context)+ActivityStack.formatAvatarPath(friends.get(position).getFriend_uid())+"?"+(Math.random()*1000);
		ImageLoader.getInstance().displayImage(imgUrl, viewHolder.avatar, BaseApplication.avatarOptions);
		
		bindUserType(friends.get(position).getUser_type(), viewHolder.userType);
		// A new listener on every bind makes a recycled row report its current position.
		viewHolder.avatar.setOnClickListener(new FriendClickListener(this, position));
		
		viewHolder.nickname.setText(friends.get(position).getNickname());
		// Alpha 100 out of 255 leaves the container background partly transparent.
		viewHolder.container.getBackground().setAlpha(100);
		
		return convertView;
	}

}
