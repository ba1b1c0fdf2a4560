/*
 * Backs the list of praise notifications. Each row pairs the user who praised (avatar, nickname,
 * status badge) with the praised post's author and content, plus a relative time. getView recycles
 * rows through a PraiseMeViewHolder tag, then bindClickListeners attaches fresh listeners for both
 * avatars and the row, and bindPraiseItem fills the views from the entry at that position. context
 * and praiseList are package-visible because the click listeners read them at click time.
 */
package com.garretix.message;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MessagePraiseMe;
import com.garretix.pojo.MessagePraiseMe.Post_content;
import com.garretix.pojo.MessagePraiseMe.Praises_content;
import com.garretix.pojo.MessagePraiseMe.User_status;
import com.garretix.util.ActivityStack;
import com.garretix.util.DateFormatter;
import com.garretix.util.GradientDrawableFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PraiseMeAdapter extends BaseAdapter {
	Context context;
	/**
	 * Kept by reference; PraiseMeHandler clears and refills this same list, so the adapter shows
	 * new data after notifyDataSetChanged.
	 */
	List<MessagePraiseMe> praiseList;

	public PraiseMeAdapter(Context context, List<MessagePraiseMe> praiseList) {
		this.context = context;
		this.praiseList = praiseList;
	}

	@Override
	public int getCount() {
		return praiseList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return praiseList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids shift as entries are replaced or appended.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup parent) {
		PraiseMeViewHolder holder;
		// A row is inflated only when no recycled view is offered; otherwise the holder from its
		// tag is reused.
		if (arg1 == null) {
			arg1 = View.inflate(context, R.layout.praise_me_list_item, null);
			holder = new PraiseMeViewHolder(this);
			holder.itemLayout = arg1.findViewById(R.id.parent_layout);
			holder.praiseAvatar = (ImageView) arg1.findViewById(R.id.avatar_praise_me);
			holder.praiseNickname = (TextView) arg1.findViewById(R.id.nickname_praise_me);
			holder.praiseStatus = (TextView) arg1.findViewById(R.id.status_praise_me);
			holder.praiseAction = (TextView) arg1.findViewById(R.id.action_praise_me);
			holder.topDivider = arg1.findViewById(R.id.top_divider);
			holder.bottomDivider = arg1.findViewById(R.id.bottom_divider);
			holder.postAvatar = (ImageView) arg1.findViewById(R.id.avatar_params_me);
			holder.postNickname = (TextView) arg1.findViewById(R.id.nickname_params_me);
			holder.postStatus = (TextView) arg1.findViewById(R.id.status);
			holder.postContent = (TextView) arg1.findViewById(R.id.content_params_me);
			holder.timeText = (TextView) arg1.findViewById(R.id.time_praise_me);
			arg1.setTag(holder);
		} else {
			holder = (PraiseMeViewHolder) arg1.getTag();
		}
		// Listeners are rebound on every call, because a recycled row would otherwise keep the
		// previous entry's targets.
		bindClickListeners(arg0, holder);
		bindPraiseItem(arg0, holder);
		
		
		
		return arg1;
	}

	private void bindClickListeners(int arg0, PraiseMeViewHolder holder) {
		// praiseAvatar opens the praiser's uid and postAvatar opens the post author's uid; both
		// uids are captured now, at bind time.
		holder.praiseAvatar.setOnClickListener(new PraiseMeUserClickListener(this, praiseList.get(arg0).getPraises_content()
				.getPraises_uid()));
		holder.postAvatar.setOnClickListener(new PraiseMeUserClickListener(this, praiseList.get(arg0).getPost_content()
				.getPost_uid()));
		// The row listener stores only the position and looks up the post when clicked.
		holder.itemLayout.setOnClickListener(new PraiseMeItemClickListener(this, arg0));
	}
	
	/**
	 * Tone is a hex colour without the '#'. For example, tone 3399ff paints both the text and the
	 * border #3399ff. A null status or empty title hides the view, and a tone that is not valid
	 * hex makes Color.parseColor throw.
	 */
	private void setUserStatus(User_status us, TextView tv) {

		// A null status hides the view, as an empty title does.
		if (us != null) {

			if (TextUtils.isEmpty(us.getTitle())) {

				tv.setVisibility(View.GONE);

			} else {
				tv.setTextColor(Color.parseColor("#" + us.getTone()));
				tv.setText(us.getTitle());
				tv.setVisibility(View.VISIBLE);
				tv.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(
						1, 3, Color.parseColor("#" + us.getTone()), context.getResources().getColor(R.color.trans_transparent)));
				tv.setTextColor(Color.parseColor("#" + us.getTone()));
			}

		} else {
			tv.setVisibility(View.GONE);
		}

	}

	private void bindPraiseItem(int arg0, PraiseMeViewHolder holder) {
		MessagePraiseMe m = praiseList.get(arg0);
		Post_content c = m.getPost_content();
		Praises_content pc = m.getPraises_content();
		ImageLoader.getInstance().displayImage(ActivityStack.buildAvatarUrl(context, pc.getPraises_uid()), holder.praiseAvatar,
				BaseApplication.avatarOptions);
		holder.praiseNickname.setText(pc.getNickname());
		setUserStatus(pc.getUser_status(), holder.praiseStatus);
		holder.praiseAction.setText("赞了我的帖子");
		ImageLoader.getInstance().displayImage(ActivityStack.buildAvatarUrl(context, c.getPost_uid()), holder.postAvatar,
				BaseApplication.avatarOptions);
		holder.postNickname.setText(c.getNickname());
		setUserStatus(c.getUser_status(), holder.postStatus);
		// Only an exactly empty post_images string counts as having no images; a null value also
		// takes the second branch, which appends a fixed marker before mentions are highlighted.
		if ("".equals(c.getPost_images())) {
			SpannableStringBuilder sp = ActivityStack.highlightMentions(context, c.getPost_content());
			holder.postContent.setText(sp);
		} else {
			SpannableStringBuilder sp = 	ActivityStack.highlightMentions(context, c.getPost_content() + "[图片]");
			holder.postContent.setText(sp);
		}

		// Both stamps are parsed as longs, and a non-numeric or null time throws
		// NumberFormatException. A null create_time falls back to 0 instead.
		long cTime = Long.parseLong(m.getTime());
		long uTime = pc.getCreate_time() != null ? Long.parseLong(pc.getCreate_time()) : 0;
		String timeStr = DateFormatter.getInstance().formatRelativeTime(cTime, uTime);
		holder.timeText.setText(timeStr);
	}
}
