/*
 * Backs a ListView of follow entries held in a caller-supplied list. getView recycles rows through
 * a MessageActionHolder kept as the view tag, then bindFollowItem fills the avatar, nickname, a
 * coloured user-type badge and a follow button from the entry at that position. The button's look
 * depends only on friend_status: 1 gives the followed style and any other value gives the
 * unfollowed one. Each button click goes through a FollowMeButtonClickListener that reads
 * clickListener at click time, so a callback set after rows are built still receives clicks.
 */
package com.garretix.message;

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
import com.garretix.pojo.MessageFollowMe;
import com.garretix.pojo.MessageFollowMe.User_type;
import com.garretix.util.ActivityStack;
import com.garretix.util.GradientDrawableFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FollowMeAdapter extends BaseAdapter {
	private Context context;
	private List<MessageFollowMe> followList;

	/**
	 * Package-visible so FollowMeButtonClickListener can read it; while null, follow-button clicks
	 * are ignored.
	 */
	FollowMeClickCallback clickListener;

	public FollowMeAdapter(Context context, List<MessageFollowMe> followList) {
		// Kept by reference, so changes the owner makes to this list show up after
		// notifyDataSetChanged.
		this.followList = followList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return followList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return followList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift whenever entries are added or removed.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		MessageActionHolder holder;
		// A row is inflated only when no recycled view is offered; the holder in its tag avoids
		// repeating the findViewById lookups on reuse.
		if (arg1 == null) {
			arg1 = View.inflate(context, R.layout.message_follow_me_layout, null);
			holder = new MessageActionHolder(this);
			holder.icon = (ImageView) arg1.findViewById(R.id.message_follow_me_item_icon);
			holder.titleView = (TextView) arg1.findViewById(R.id.message_follow_me_item_title);
			holder.subtitleView = (TextView) arg1.findViewById(R.id.message_follow_me_item_nick);
			holder.actionButton = (Button) arg1.findViewById(R.id.follow_button);
			holder.container = (RelativeLayout) arg1.findViewById(R.id.message_follow_me_item_layout);
			arg1.setTag(holder);
		} else {
			holder = (MessageActionHolder) arg1.getTag();
		}

		bindFollowItem(arg0, arg1, holder);
		
		
		return arg1;
	}

	private void bindFollowItem(int arg0, View arg1, MessageActionHolder holder) {
		MessageFollowMe c = followList.get(arg0);
		ImageLoader.getInstance().displayImage(ActivityStack.buildAvatarUrl(context, c.getFriend_uid()), holder.icon,
				BaseApplication.avatarOptions);
		holder.titleView.setText(c.getNickname());
		holder.container.getBackground().setAlpha(100);
		
		setUserTypeView(c.getUser_type(),holder.subtitleView);
		
		// Only status 1 counts as followed; 0 or any other value shows the follow action.
		if (1 == c.getFriend_status()) {
			holder.actionButton.setBackgroundResource(R.drawable.btn_followed);
			holder.actionButton.setTextColor(context.getResources().getColor(R.color.grey_content));
			holder.actionButton.setText("已关注");
		} else {
			holder.actionButton.setBackgroundResource(R.drawable.btn_unfollow);
			holder.actionButton.setTextColor(context.getResources().getColor(R.color.red_ff));
			holder.actionButton.setText("+关注");
		}
		// A new listener is made on every bind to capture this row's view and position, replacing
		// the one left from the view's earlier use.
		holder.actionButton.setOnClickListener(new FollowMeButtonClickListener(this, arg1, arg0));
	}
	
	
	
	/**
	 * Tone is a hex colour without the '#'. For example, tone ff0000 becomes #ff0000 for both the
	 * text and the border drawn over a transparent fill. A tone that is not valid hex makes
	 * Color.parseColor throw.
	 */
	private void setUserTypeView(User_type ut, TextView tv) {

		// A null type hides the view, as an empty title does.
		if (ut != null) {

			if (TextUtils.isEmpty(ut.getTitle())) {

				tv.setVisibility(View.GONE);

			} else {
				tv.setTextColor(Color.parseColor("#" + ut.getTone()));
				tv.setText(ut.getTitle());
				tv.setVisibility(View.VISIBLE);
				tv.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(
						1, 3, Color.parseColor("#" + ut.getTone()), context.getResources().getColor(R.color.trans_transparent)));
				tv.setTextColor(Color.parseColor("#" + ut.getTone()));
			}

		} else {
			tv.setVisibility(View.GONE);
		}

	}

	/**
	 * Can be set before or after rows are built, since each button listener reads the field when
	 * clicked.
	 */
	public void setOnFollowClickListener(FollowMeClickCallback listener) {
		clickListener = listener;

	}

}
