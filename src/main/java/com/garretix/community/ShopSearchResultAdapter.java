/*
 * List adapter for shop search results, using the same search_result_item layout as
 * SearchResultAdapter2 but keeping the follow button visible. Each getView reuses or builds a
 * ShopViewHolder, then loads the avatar and sets the nickname, background alpha and badge. It then
 * styles the follow button from user_status and attaches a ShopFollowClickListener that reports
 * the row to the listener set with setActionListener.
 */
package com.garretix.community;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.ShopSearchResultInfo;
import com.garretix.pojo.ShopSearchResultInfo.User_type;
import com.garretix.util.ActivityStack;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopSearchResultAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Held by reference, so the caller's changes appear after notifyDataSetChanged.
	 */
	private List<ShopSearchResultInfo> shops;
	/**
	 * Package-visible because ShopFollowClickListener reads it on each click; it may stay null.
	 */
	ItemActionListener actionListener;
	public ShopSearchResultAdapter(Context context,List<ShopSearchResultInfo> list){
		this.shops = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setActionListener(ItemActionListener actionListener) {
		this.actionListener = actionListener;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.search_result_item,null);
			holder = new ShopViewHolder(this);
			
			holder.avatar = (ImageView)convertView.findViewById(R.id.user_photo);
			holder.nickname = (TextView)convertView.findViewById(R.id.user_name);
			holder.userType = (TextView)convertView.findViewById(R.id.tv_user_type);
			holder.followButton = (Button)convertView.findViewById(R.id.user_add_btn);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.search_item);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ShopViewHolder)convertView.getTag();
		}
		// A random query suffix such as "?731.4" makes every bind request a distinct URL.
		ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(context)+ActivityStack.formatAvatarPath(shops.get(position).getUid()) +"?"+ Math.random() * 1000, holder.avatar, BaseApplication.avatarOptions);
		holder.nickname.setText(shops.get(position).getNickname());
		//alpha of 100 amounts to 39%
		holder.container.getBackground().setAlpha(100);
		bindUserType(shops.get(position).getUser_type(), holder.userType);
		
		// Only status "1" counts as followed; every other value, null included, gets the blue
		// unfollowed style.
		if("1".equals(shops.get(position).getUser_status())) {
			holder.followButton.setBackgroundResource(R.drawable.background_white);
			holder.followButton.setTextColor(context.getResources().getColor(R.color.titleFgColor));
			holder.followButton.setText("已关注");
		}else {
			holder.followButton.setBackgroundResource(R.drawable.background_blue);
			holder.followButton.setTextColor(context.getResources().getColor(R.color.attention_friends));
			holder.followButton.setText("+关注");
		}
		// The whole row view is passed, so the listener can reach any widget in that row.
		holder.followButton.setOnClickListener(new ShopFollowClickListener(this, convertView, position));
		
		return convertView;
	}



	/**
	 * A null user type or an empty title hides the badge. The tone is a hex color without '#',
	 * and a malformed one makes parseColor throw.
	 */
	private void bindUserType(User_type user_type, TextView userType) {
		if (user_type != null) {
			if (TextUtils.isEmpty(user_type.getTitle())) {
				userType.setVisibility(View.GONE);
			} else {
				userType.setTextColor(Color.parseColor("#" + user_type.getTone()));
				userType.setText(user_type.getTitle());
				userType.setVisibility(View.VISIBLE);

				userType.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(1,3, Color.parseColor("#" + user_type.getTone()), context.getResources()
						.getColor(R.color.transparent)));
			}
		} else {
			userType.setVisibility(View.GONE);
		}
	}

}
