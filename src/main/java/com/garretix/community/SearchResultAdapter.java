/*
 * List adapter for user search results. Each row shows avatar, nickname, a user-type label and a
 * follow button styled by the user's status. Rows are recycled through a holder kept in the view's
 * tag. Follow-button clicks go through a per-row listener to the FollowClickListener set on the
 * adapter, which receives the row view and position.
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
import com.garretix.util.ActivityStack;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter
{
	private List<SearchResultInfo> items;

	private Context context;
	
	/**
	 * Package-visible so the per-row click listener can read it; it stays null until
	 * setOnFollowClickListener is called, and clicks are ignored while it is null.
	 */
	FollowClickListener listener;
	
	/**
	 * A null type or an empty title hides the label. The tone
	 * must be a hex colour without the leading "#".
	 */
	private void bindUserType(SearchResultInfo.User_type user_type, TextView label) {
		if(user_type != null) {
			if(TextUtils.isEmpty(user_type.getTitle())) {
				label.setVisibility(View.GONE);
				
			} else {
				// e.g. tone "3399FF" is parsed as "#3399FF" for both the text and the outline; a
				// tone parseColor rejects throws during binding.
				label.setTextColor(Color.parseColor("#" + user_type.getTone()));
				label.setText(user_type.getTitle());
				label.setVisibility(View.VISIBLE);
				label.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(1, 3, Color.parseColor("#" + user_type.getTone()), context.getResources()
						.getColor(R.color.wb)));
			}
		} else {
			label.setVisibility(View.GONE);
		}
	}
	
	public SearchResultAdapter(Context context, List<SearchResultInfo> items)
	{
		this.items = items;
		this.context = context;
	}
	
	/**
	 * Can be set after rows are bound, because each row's listener reads this field when clicked,
	 * not when bound.
	 */
	public void setOnFollowClickListener(FollowClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids change when results move.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder viewHolder = null;
		// A null convertView means inflating a row and caching its views in a holder on the tag;
		// otherwise the cached holder is reused.
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.me_follow_search_result_item, null);
			viewHolder = new SearchResultViewHolder(this);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.friend_item_avatar_iv);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.friend_item_nickname_tv);
			viewHolder.userTypeLabel = (TextView) convertView.findViewById(R.id.user_type_label);
			viewHolder.followButton = (Button) convertView.findViewById(R.id.search_result_item_follow_btn);
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.friend_item_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchResultViewHolder)convertView.getTag();
		}
		// Avatar base plus the formatted uid path plus a random query like "?731.9", so each bind
		// produces a different URL.
		String imgUrl = UserPrefs.getAvatar(context)+ActivityStack.formatAvatarPath(items.get(position).getUid())+"?"+(Math.random()*1000);
		ImageLoader.getInstance().displayImage(imgUrl, viewHolder.avatar, BaseApplication.avatarOptions);
		
		viewHolder.nickname.setText(items.get(position).getNickname());
		// Alpha 100 out of 255 leaves the row container partly transparent.
		viewHolder.container.getBackground().setAlpha(100);
		bindUserType(items.get(position).getUser_type(), viewHolder.userTypeLabel);
		// Status "1" gets the followed style and text; any other value, null included, gets the
		// follow style. Both branches set background, colour and text, so a recycled row keeps
		// nothing from the last one.
		if("1".equals(items.get(position).getUser_status())) {
			viewHolder.followButton.setBackgroundResource(R.drawable.btn_gray_normal);
			viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.font_eozt));
			viewHolder.followButton.setText("已关注");
		} else {
			viewHolder.followButton.setBackgroundResource(R.drawable.follow_btn_style);
			viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.attention_friends));
			viewHolder.followButton.setText("+关注");
		}
		// A new listener per bind captures this row's view and current position.
		viewHolder.followButton.setOnClickListener(new SearchResultClickListener(this, convertView, position));
		
		return convertView;
	}
}
