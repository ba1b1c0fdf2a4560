/*
 * Turns a list of MessageAtMe records into list rows, reusing recycled row views through a
 * MessageAtMeViewHolder kept in each view's tag. On every getView call, click listeners are wired
 * first and then the row's content is filled. A row shows either the post that mentions the user
 * on its own, or a reply together with the post it answers, depending on whether the reply carries
 * a post id. The list is held by reference, and MessageAtMeHandler mutates it and calls
 * notifyDataSetChanged.
 */
package com.garretix.message;

import com.garretix.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.MessageAtMe;
import com.garretix.util.ActivityStack;
import com.garretix.util.DateFormatter;
import com.garretix.util.GradientDrawableFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageAtMeAdapter extends BaseAdapter {

	/**
	 * Read directly by the click listeners to show the login popup and start activities.
	 */
	Context context;
	/**
	 * Held by reference, not copied, so changes made by the caller show up after
	 * notifyDataSetChanged.
	 */
	List<MessageAtMe> messages;

	public MessageAtMeAdapter(Context context, List<MessageAtMe> messages) {
		this.context = context;
		this.messages = messages;
	}

	/**
	 * A null status or an empty title hides the view.
	 */
	private void applyUserStatus(MessageAtMe.User_status user_status,
			TextView view) {
		// A null status hides the title view, and GONE also frees its space in the row.
		if (user_status == null) {
			view.setVisibility(View.GONE);
			return;
		}
		if (TextUtils.isEmpty(user_status.getTitle())) {
			view.setVisibility(View.GONE);
		} else {
			// The tone is read as hex digits without a leading #. If the result is not a valid
			// color, for example "#null", Color.parseColor throws IllegalArgumentException.
			view.setTextColor(Color.parseColor("#" + user_status.getTone()));
			view.setText(user_status.getTitle());
			view.setVisibility(View.VISIBLE);
			// The badge background is built from the parsed tone and the white color resource.
			Drawable drawable = GradientDrawableFactory
					.createShapeDrawable(1, 3, Color.parseColor("#"
							+ user_status.getTone()), context.getResources()
							.getColor(R.color.white));
			view.setBackgroundDrawable(drawable);
			view.setTextColor(Color.parseColor("#" + user_status.getTone()));
		}
	}

	private void bindActions(final int position,
			MessageAtMeViewHolder messageAtMeViewHolder) {
		// The avatar opens the reply author's page when there is one. A null reply uid falls back
		// to the post author. getReply_content() must be non-null here, and getPost_content() must
		// also be non-null when the fallback runs.
		String reply_uid = messages.get(position).getReply_content()
				.getReply_uid();
		if (reply_uid == null) {
			reply_uid = messages.get(position).getPost_content().getPost_uid();
		}
		messageAtMeViewHolder.userPhoto
				.setOnClickListener(new MessageAtMeUserClickListener(this,
						reply_uid));
		// The lower avatar only gets a listener when both the post content and its uid exist.
		if (messages.get(position).getPost_content() != null) {
			String post_uid = messages.get(position).getPost_content()
					.getPost_uid();
			if (post_uid != null) {
				messageAtMeViewHolder.toUserPhoto
						.setOnClickListener(new MessageAtMeUserClickListener(
								this, post_uid));
			}
		}
		// The listener keeps only the position and reads the list when tapped, not when the row is
		// bound.
		messageAtMeViewHolder.mainLayout
				.setOnClickListener(new MessageAtMeReplyClickListener(this,
						position));
	}

	private void bindItem(int position,
			MessageAtMeViewHolder messageAtMeViewHolder) {
		// Both nested records are read up front, and neither may be null because each branch below
		// uses both.
		MessageAtMe message = messages.get(position);
		MessageAtMe.Reply_content replyContent = message.getReply_content();
		MessageAtMe.Post_content postContent = message.getPost_content();
		// A reply without a post id is shown as a mention inside a post: only the post author's
		// avatar, name, text and title appear, and the lower block is hidden. Otherwise the reply
		// is the main content and the quoted post fills the lower block.
		if (replyContent.getPost_id() == null) {
			messageAtMeViewHolder.toUserLayout.setVisibility(View.GONE);
			String originalImage = ActivityStack.buildAvatarUrl(context,
					postContent.getPost_uid());
			ImageLoader.getInstance().displayImage(originalImage,
					messageAtMeViewHolder.userPhoto,
					BaseApplication.avatarOptions);
			messageAtMeViewHolder.userName.setText(postContent.getNickname());
			SpannableStringBuilder sb = ActivityStack.highlightMentions(context,
					postContent.getPost_content());
			messageAtMeViewHolder.userContent.setText(sb);
			applyUserStatus(postContent.getUser_status(),
					messageAtMeViewHolder.userTitle);
		} else {
			messageAtMeViewHolder.toUserLayout.setVisibility(View.VISIBLE);
			String originalImage = ActivityStack.buildAvatarUrl(context,
					replyContent.getReply_uid());
			ImageLoader.getInstance().displayImage(originalImage,
					messageAtMeViewHolder.userPhoto,
					BaseApplication.avatarOptions);
			messageAtMeViewHolder.userName.setText(replyContent.getNickname());
			SpannableStringBuilder sb = ActivityStack.highlightMentions(context,
					replyContent.getReply_content());
			messageAtMeViewHolder.userContent.setText(sb);
			applyUserStatus(replyContent.getUser_status(),
					messageAtMeViewHolder.userTitle);

			String originalImage2 = ActivityStack.buildAvatarUrl(context,
					postContent.getPost_uid());
			ImageLoader.getInstance().displayImage(originalImage2,
					messageAtMeViewHolder.toUserPhoto,
					BaseApplication.avatarOptions);
			messageAtMeViewHolder.toUserName.setText(postContent.getNickname());
			applyUserStatus(postContent.getUser_status(),
					messageAtMeViewHolder.toUserTitle);
			// A null image field is not equal to "", so it counts as having images and the fixed
			// marker is appended. Only an exact empty string leaves the text unchanged.
			String imgs = postContent.getPost_images();
			if (!"".equals(imgs)) {
				SpannableStringBuilder sb2 = ActivityStack.highlightMentions(
						context, postContent.getPost_content() + "[图片]");
				messageAtMeViewHolder.toUserContent.setText(sb2);
			} else {
				SpannableStringBuilder sb2 = ActivityStack.highlightMentions(
						context, postContent.getPost_content());
				messageAtMeViewHolder.toUserContent.setText(sb2);
			}
		}
		// Times arrive as strings of digits. Long.parseLong throws NumberFormatException on null,
		// empty or non-numeric text, and the exception propagates out of getView.
		long createTime = Long.parseLong(message.getTime());
		long replyCreateTime;
		// The reply's create time is used when present, otherwise the post's. For example, an
		// empty reply time and a post time of "12345" pass 12345 as the second argument.
		if (!TextUtils.isEmpty(replyContent.getCreate_time())) {
			replyCreateTime = Long.parseLong(replyContent.getCreate_time());
		} else {
			replyCreateTime = Long.parseLong(postContent.getCreate_time());
		}
		String timeText = DateFormatter.getInstance().formatRelativeTime(
				createTime, replyCreateTime);
		messageAtMeViewHolder.timeView.setText(timeText);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when the list is cleared or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageAtMeViewHolder messageAtMeViewHolder;
		// Child views are looked up only when a fresh row is inflated. The holder stored as the
		// tag serves every later reuse.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_message_at_me, null);
			// 条目布局找控件
			messageAtMeViewHolder = new MessageAtMeViewHolder(this);
			messageAtMeViewHolder.mainLayout = convertView
					.findViewById(R.id.rl_item_message_at_me_main_layout);
			messageAtMeViewHolder.userPhoto = (ImageView) convertView
					.findViewById(R.id.iv_item_message_at_me_user_photo);
			messageAtMeViewHolder.userName = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_user_name);
			messageAtMeViewHolder.userTitle = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_user_praise_title);
			messageAtMeViewHolder.userContent = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_user_content);
			messageAtMeViewHolder.toUserLayout = convertView
					.findViewById(R.id.ll_item_message_at_me_to_user_layout);
			messageAtMeViewHolder.itemLayout = convertView
					.findViewById(R.id.ll_item_message_at_me_layout);
			messageAtMeViewHolder.toUserPhoto = (ImageView) convertView
					.findViewById(R.id.iv_item_message_at_me_to_user_photo);
			messageAtMeViewHolder.toUserName = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_to_user_name);
			messageAtMeViewHolder.toUserTitle = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_to_user_praise_title);
			messageAtMeViewHolder.toUserContent = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_to_user_content);
			messageAtMeViewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_time);

			convertView.setTag(messageAtMeViewHolder);
		} else {
			// A recycled view must carry a MessageAtMeViewHolder tag, otherwise the cast throws
			// ClassCastException.
			messageAtMeViewHolder = (MessageAtMeViewHolder) convertView
					.getTag();
		}
		// Both steps run on every call because a recycled row still holds the listeners and
		// content of the position it showed before.
		bindActions(position, messageAtMeViewHolder);
		bindItem(position, messageAtMeViewHolder);
		return convertView;
	}
}
