/*
 * Shows a list of friends, one row each, with an avatar, truncated nickname, optional user-type
 * badge and a follow button. The button's text, colour and enabled state follow the friend's
 * user_status. getView inflates a layout by view type (a bottom layout for the last row, the item
 * layout for the others), caches child views in a FollowViewHolder, then binds data and fresh
 * click listeners. Clicks travel through FollowButtonClickListener and ItemClickListener to the
 * listeners set on this adapter, read from package-visible fields.
 */
package com.garretix.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.FollowFriendDTO;
import com.garretix.pojo.FollowFriendDTO.User_type;
import com.garretix.util.ActivityStack;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.StringUtils;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FollowFriendAdapter extends BaseAdapter{
	private Context context;
	private List<FollowFriendDTO> friends;
	private boolean selfMode;
	/**
	 * Read by ItemClickListener on every click; while it is null, row clicks do nothing.
	 */
	OnItemClickListener itemClickListener;
    OnFollowClickListener followClickListener;
    
	public FollowFriendAdapter(Context context, List<FollowFriendDTO> friends,boolean selfMode) {
		this.context = context;
		this.friends = friends;
		this.selfMode=selfMode;
	}
	
	private FollowViewHolder createViewHolder(View convertView) {
		FollowViewHolder holder = new FollowViewHolder(this);
		holder.itemView=convertView.findViewById(R.id.followfriend_item_view);
		holder.avatar = (ImageView) convertView.findViewById(R.id.followfriend_item_avatar);
		holder.nicknameView = (TextView) convertView.findViewById(R.id.followfriend_item_nickname);
		holder.userTypeView = (TextView) convertView.findViewById(R.id.followfriend_item_usertype);
		holder.followButton = (Button) convertView.findViewById(R.id.followfriend_item_follow);;
		return holder;
	}
	@SuppressLint("NewApi")
	private void bindItem(int postion, FollowViewHolder holder) {
		String color="#FFFFFF";//默认颜色
		FollowFriendDTO postsInfo = friends.get(postion);
		// The avatar URL is built from the friend's uid; an empty uid skips loading, so the avatar
		// view keeps whatever image it already had.
		String avatar = postsInfo.getFriend_uid();
		if(!TextUtils.isEmpty(avatar)){
			ImageLoader.getInstance().displayImage(ActivityStack.buildAvatarUrl(context, avatar), holder.avatar, BaseApplication.avatarOptions);
		}
		String uid = postsInfo.getFriend_uid();
		holder.nicknameView.setText(StringUtils.truncateName(postsInfo.getNickname()));
		showUserType(postsInfo.getUser_type(), holder.userTypeView);

		holder.followButton.setVisibility(View.VISIBLE);
		// Status 1, or a friend who is the logged-in user, shows a disabled 已关注. Status 0 shows an
		// enabled +关注 on #365BD4, and status 2 shows a disabled 互相关注 in #FF9900. Any other status
		// keeps the button's previous text and enabled state and gets the white default colour.
		if("1".equals(postsInfo.getUser_status())||
				UserPrefs.getUid(context).equals(postsInfo.getFriend_uid())){//已关注
			holder.followButton.setEnabled(false);
			holder.followButton.setTextColor(Color.WHITE);
			holder.followButton.setText("已关注");
			color="#FFFFFF";
		}else if("0".equals(postsInfo.getUser_status())){//未关注
			holder.followButton.setEnabled(true);
			holder.followButton.setTextColor(context.getResources().getColor(R.color.white));
			holder.followButton.setText("+关注");
			color="#365BD4";
		}else if("2".equals(postsInfo.getUser_status())){//互相关注
			holder.followButton.setEnabled(false);
			holder.followButton.setTextColor(Color.parseColor("#FF9900"));
			holder.followButton.setText("互相关注");
			color="#FF9900";
		}
		 //构造一个形状的drawable
	    GradientDrawable shapeDrawable = GradientDrawableFactory.createShapeDrawable(2,3, Color.parseColor(color),context.getResources().getColor(R.color.transpant));
	    holder.followButton.setBackgroundDrawable(shapeDrawable); 
	}
	/**
	 * A null user type or an empty title hides the badge.
	 */
	private void showUserType(User_type userType, TextView userTypeView) {
		if (userType == null) {
			userTypeView.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(userType.getTitle())) {
				userTypeView.setVisibility(View.GONE);
			} else {
				// The tone is stored without a '#'; for example, tone FF9900 becomes #FF9900.
				// Color.parseColor throws IllegalArgumentException if the result is not a valid
				// colour.
				userTypeView.setTextColor(Color.parseColor("#" + userType.getTone()));
				userTypeView.setText(userType.getTitle());
				userTypeView.setVisibility(View.VISIBLE);
				 //构造一个形状的drawable
			    GradientDrawable shapeDrawable = GradientDrawableFactory.createShapeDrawable(1,3, Color.parseColor("#" + userType.getTone()),context.getResources().getColor(R.color.transpant));
			    userTypeView.setBackgroundDrawable(shapeDrawable);    
			}
		}
	}
	
	/**
	 * Fresh listeners are set on every bind because a recycled row view may now show a different
	 * position.
	 */
	private void setListeners(int position, FollowViewHolder holder) {
		//关注单击事件
		holder.followButton.setOnClickListener(new FollowButtonClickListener(this,position, holder));
		//每项的点击事件
		holder.itemView.setOnClickListener(new ItemClickListener(this,position));
	}
	public void setItemClickListener(OnItemClickListener l){
		itemClickListener=l;
	}
	public void setFollowClickListener(OnFollowClickListener l){
		followClickListener=l;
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
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	/**
	 * Type 2 marks the last friend so that row uses the bottom layout, type 1 is any other friend
	 * and type 0 is returned only for an empty list. getViewTypeCount returns 3 to cover these
	 * values.
	 */
	@Override
	public int getItemViewType(int position) {
		if(friends.size()==0){
			return 0;
		}else if(friends.size()-1==position){
			return 2;
		}else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowViewHolder holder = null;
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				convertView = View.inflate(context, R.layout.followfriend_empty_layout, null);
				break;	
			case 1:
				convertView = View.inflate(context, R.layout.followfriend_item_layout, null);
				holder = createViewHolder(convertView);
				break;
			case 2:
				convertView = View.inflate(context, R.layout.followfriend_bottom_layout, null);
				holder = createViewHolder(convertView);
				break;
			}
			// For type 0 the holder stays null, so the tag is null; such rows are never bound
			// below.
			convertView.setTag(holder);
		} else {
			holder = (FollowViewHolder) convertView.getTag();
		}
		if(getItemViewType(position)!=0){//当不是空记录的时候，才绑定数据
			bindItem(position, holder);
			setListeners(position, holder);
		}
		return convertView;
	}

		
}
