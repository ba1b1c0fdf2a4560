/*
 * List adapter for follow-relationship rows. Each row shows an avatar, a truncated nickname, an
 * optional coloured user-type badge and a follow button whose label, colour, border and enabled
 * state come from user_status. getView inflates one of two layouts, caches widgets in an
 * AttentionViewHolder, and rebinds data and click listeners on every call. Button clicks go
 * through AttentionFollowClickListener to actionListener, and row clicks go through
 * AttentionItemClickListener to followListener; either listener may be unset, and the click is
 * then ignored.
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
import com.garretix.pojo.AttentionMe;
import com.garretix.pojo.AttentionMe.User_type;
import com.garretix.util.ActivityStack;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.StringUtils;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the caller makes to this list show up after
	 * notifyDataSetChanged.
	 */
	private List<AttentionMe> items;
	private Context context;

	public AttentionAdapter(Context context, List<AttentionMe> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Looks up each widget once per inflated row, so recycled rows skip findViewById.
	 */
	private AttentionViewHolder createViewHolder(View convertView) {
		AttentionViewHolder viewHolder = new AttentionViewHolder(this);
		viewHolder.container = convertView.findViewById(R.id.lin_follow_all_view);
		viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_follow_icon);
		viewHolder.nickname = (TextView) convertView.findViewById(R.id.tv_follow_name);
		viewHolder.userType = (TextView) convertView.findViewById(R.id.tv_user_type);
		viewHolder.followButton = (Button) convertView.findViewById(R.id.btn_attention_stage);

		return viewHolder;
	}

	@SuppressLint("NewApi")
	private void bindItem(int position, AttentionViewHolder viewHolder) {
		AttentionMe attention = items.get(position);
		// The friend uid is passed as the avatar path; when it is empty no image load is started
		// for the row.
		String avtarPath = attention.getFriend_uid();

		if (!TextUtils.isEmpty(avtarPath)) {
			ImageLoader.getInstance().displayImage(ActivityStack.buildAvatarUrl(context, avtarPath), viewHolder.avatar, BaseApplication.avatarOptions);
		}
		viewHolder.nickname.setText(StringUtils.truncateName(attention.getNickname()));

		bindUserType(attention.getUser_type(), viewHolder.userType);

		// White is the border colour for the followed case and for any status other than 0 or 2.
		String borderColor = "#FFFFFF";
		// Status "1", or a row whose friend uid equals the signed-in uid from UserPrefs, gets a
		// disabled white-text button; equals is called on the stored uid, so it must be non-null.
		if ("1".equals(attention.getUser_status()) || UserPrefs.getUid(context).equals(attention.getFriend_uid())) {
			viewHolder.followButton.setEnabled(false);
			viewHolder.followButton.setTextColor(Color.WHITE);
			viewHolder.followButton.setText("已关注");
		} else {
			if ("0".equals(attention.getUser_status())) {
				viewHolder.followButton.setEnabled(true);
				viewHolder.followButton.setTextColor(context.getResources().getColor(R.color.attention_friends));
				viewHolder.followButton.setText("+关注");
				borderColor = "#365BD4";
			} else if ("2".equals(attention.getUser_status())) {
				viewHolder.followButton.setEnabled(false);
				viewHolder.followButton.setTextColor(Color.parseColor("#FF9900"));
				viewHolder.followButton.setText("互相关注");
				borderColor = "#FF9900";
			}
		}

		// The background is rebuilt on every bind from the chosen border colour over a transparent
		// fill.
		GradientDrawable drawable = GradientDrawableFactory.createShapeDrawable(2, 3, Color.parseColor(borderColor), context.getResources().getColor(R.color.transparent));
		viewHolder.followButton.setBackgroundDrawable(drawable);

	}

	/**
	 * A null type or empty title hides the badge. Otherwise the tone is a hex colour without '#',
	 * so "FF9900" becomes "#FF9900" for both text and border, and a malformed tone makes
	 * Color.parseColor throw IllegalArgumentException.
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

	/**
	 * New listeners on each bind keep a recycled row's clicks tied to its current position.
	 */
	private void bindClickListeners(int position, AttentionViewHolder viewHolder) {
		viewHolder.followButton.setOnClickListener(new AttentionFollowClickListener(this, position,viewHolder));
		viewHolder.container.setOnClickListener(new AttentionItemClickListener(this, position));
	}

	/**
	 * Receives clicks on the row body, while actionListener receives follow-button clicks.
	 */
	OnItemClickListener2 followListener;
	public void setFollowListener(OnItemClickListener2 followListener) {
		this.followListener = followListener;
	}
	
	OnFollowClickListener2 actionListener;
	public void setActionListener(OnFollowClickListener2 actionListener) {
		this.actionListener = actionListener;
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
		return position;
	}

	/**
	 * Two types let ListView keep empty-state rows and normal rows in separate recycle pools.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The type depends only on whether the list is empty, so it is the same for every
		// position.
		return items.size() == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttentionViewHolder viewHolder = null;
		// Only new rows are inflated; type 0 stores a null tag because no holder is created for
		// it.
		if (convertView == null) {
			int viewType = getItemViewType(position);
			switch (viewType) {
			case 0:
				convertView = View.inflate(context, R.layout.item_homepage_follow_no_friend, null);
				TextView emptyText = (TextView) convertView.findViewById(R.id.tv_no_friend);
				emptyText.setText("还没有粉丝");
			break;

			case 1:
				convertView = View.inflate(context, R.layout.item_homepage_follow, null);
				viewHolder = createViewHolder(convertView);
			break;
			default:
			break;
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttentionViewHolder) convertView.getTag();
		}

		// Only type 1 rows are bound, and their data and listeners are reapplied on every call.
		if (getItemViewType(position) != 0) {
			bindItem(position, viewHolder);
			bindClickListeners(position, viewHolder);
		}

		return convertView;
	}

}
