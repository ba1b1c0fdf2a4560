/*
 * List adapter for the user search results that AiteSearchHandler supplies. Each row uses the
 * search_result_item layout with a SearchResultViewHolder2. Every getView loads the avatar, sets
 * the nickname and user-type badge, dims the background, hides the follow button, and wires the
 * avatar to open that user's homepage through SearchResultClickListener2.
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
import com.garretix.pojo.SearchResultInfo;
import com.garretix.pojo.SearchResultInfo.User_type;
import com.garretix.util.ActivityStack;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchResultAdapter2 extends BaseAdapter{

	/**
	 * Package-visible so SearchResultClickListener2 can start activities and read uids from
	 * results.
	 */
	Context context;
	List<SearchResultInfo> results;

	public SearchResultAdapter2(Context context,List<SearchResultInfo> list){
		this.results = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SearchResultViewHolder2 holder;
		// Widgets are looked up only for newly inflated rows; reused rows take the holder from
		// their tag.
		if(convertView == null){
			convertView = View.inflate(context,R.layout.search_result_item,null);
			holder = new SearchResultViewHolder2(this);
			
			holder.avatar = (ImageView)convertView.findViewById(R.id.user_photo);
			holder.nickname = (TextView)convertView.findViewById(R.id.user_name);
			holder.userType = (TextView)convertView.findViewById(R.id.tv_user_type);
			holder.followButton = (Button)convertView.findViewById(R.id.user_add_btn);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.search_item);
			
			convertView.setTag(holder);
		}
		else{
			holder = (SearchResultViewHolder2)convertView.getTag();
		}
		// The URL is the stored avatar base, the formatted uid and a random query such as
		// "?512.3", so it differs on each bind and a cache keyed by URL will not match an earlier
		// load.
		ImageLoader.getInstance().displayImage(UserPrefs.getAvatar(context)+ActivityStack.formatAvatarPath(results.get(position).getUid()) +"?"+ Math.random() * 1000, holder.avatar, BaseApplication.avatarOptions);
		bindUserType(results.get(position).getUser_type(), holder.userType);
		// A new listener per bind ties the click to the row's current position.
		holder.avatar.setOnClickListener(new SearchResultClickListener2(this,position));
		holder.nickname.setText(results.get(position).getNickname());
		// setAlpha uses a 0 to 255 scale, and it is reapplied on every bind.
		holder.container.getBackground().setAlpha(100);
		// The follow button from the shared layout is always hidden for these results.
		holder.followButton.setVisibility(View.GONE);
		
		return convertView;
	}

	/**
	 * Same badge rules as the shop adapter: a null type or an empty title hides the badge.
	 */
	private void bindUserType(User_type user_type, TextView userType) {
		// The tone gets a '#' prefix for Color.parseColor, so "365BD4" becomes "#365BD4"; a
		// malformed tone throws IllegalArgumentException.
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
