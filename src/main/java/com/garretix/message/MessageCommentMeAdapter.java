/*
 * Turns a list of MessageCommentMe records into list rows, reusing views through a
 * MessageCommentMeViewHolder kept in each view's tag. On every getView call, click listeners are
 * wired before the content is filled. The upper part of a row always shows the reply author. The
 * lower part shows the quoted post, or the quoted reply when the post id is missing. The list is
 * held by reference, and MessageCommentMeHandler mutates it and calls notifyDataSetChanged.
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
import com.garretix.pojo.MessageCommentMe;
import com.garretix.pojo.MessageCommentMe.Post_content;
import com.garretix.pojo.MessageCommentMe.Re_content;
import com.garretix.pojo.MessageCommentMe.Reply_content;
import com.garretix.pojo.MessageCommentMe.User_status;
import com.garretix.util.ActivityStack;
import com.garretix.util.DateFormatter;
import com.garretix.util.GradientDrawableFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageCommentMeAdapter extends BaseAdapter {

	/**
	 * Read directly by the click listeners to show the login popup and start activities.
	 */
	Context context;
	/**
	 * Held by reference, not copied, so the caller's changes show up after notifyDataSetChanged.
	 */
	List<MessageCommentMe> messages;

	public MessageCommentMeAdapter(Context context, List<MessageCommentMe> messages) {
		this.context = context;
		this.messages = messages;
	}

	/**
	 * A null status or an empty title hides the view.
	 */
	private void applyUserStatus(User_status user_status, TextView view) {
		if (user_status != null) {
			if (TextUtils.isEmpty(user_status.getTitle())) {
				view.setVisibility(View.GONE);
			} else {
				// The tone is read as hex digits without a leading #. An invalid result such as
				// "#null" makes Color.parseColor throw IllegalArgumentException.
				view.setTextColor(Color.parseColor("#" + user_status.getTone()));
				view.setText(user_status.getTitle());
				view.setVisibility(View.VISIBLE);
				// The badge background is built from the parsed tone and the white color resource.
				Drawable drawable = GradientDrawableFactory
						.createShapeDrawable(1, 3,
								Color.parseColor("#" + user_status.getTone()),
								context.getResources().getColor(R.color.white));
				view.setBackgroundDrawable(drawable);
				view.setTextColor(Color.parseColor("#" + user_status.getTone()));
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}

	private void bindActions(final int position,
			MessageCommentMeViewHolder messageAtMeViewHolder) {
		// Listeners are rebuilt on every bind. getReply_content() and getPost_content() must both
		// be non-null, and a null uid is passed through to the listener unchanged.
		messageAtMeViewHolder.userPhoto
				.setOnClickListener(new MessageCommentMeUserClickListener(this,
						messages.get(position).getReply_content()
								.getReply_uid()));
		messageAtMeViewHolder.toUserPhoto
				.setOnClickListener(new MessageCommentMeUserClickListener(this,
						messages.get(position).getPost_content()
								.getPost_uid()));
		// The reply listener keeps only the position and reads the list when tapped.
		messageAtMeViewHolder.mainLayout
				.setOnClickListener(new MessageCommentMeReplyClickListener(
						this, position));
	}

	private void bindItem(int position,
			MessageCommentMeViewHolder messageCommentMeViewHolder) {
		// All three nested records are fetched up front. replyContent must be non-null because the
		// upper part always uses it.
		MessageCommentMe message = messages.get(position);
		Post_content postContent = message.getPost_content();
		Reply_content replyContent = message.getReply_content();
		Re_content reContent = message.getRe_content();
		// 评论者数据
		String originalImage = ActivityStack.buildAvatarUrl(context,
				replyContent.getReply_uid());
		// The upper part always shows the reply author's avatar, name, text and title.
		ImageLoader.getInstance().displayImage(originalImage,
				messageCommentMeViewHolder.userPhoto,
				BaseApplication.avatarOptions);
		messageCommentMeViewHolder.userName.setText(replyContent.getNickname());
		SpannableStringBuilder sb = ActivityStack.highlightMentions(context,
				replyContent.getReply_content());
		messageCommentMeViewHolder.userContent.setText(sb);
		applyUserStatus(replyContent.getUser_status(),
				messageCommentMeViewHolder.userTitle);

		// 该评论引用原帖数据
		if (reContent.getRe_id() == null) {
			// With no quoted reply id, the lower part shows the original post together with its
			// author's avatar.
			messageCommentMeViewHolder.toUserPhoto.setVisibility(View.VISIBLE);
			String originalImage2 = ActivityStack.buildAvatarUrl(context,
					postContent.getPost_uid());
			ImageLoader.getInstance().displayImage(originalImage2,
					messageCommentMeViewHolder.toUserPhoto,
					BaseApplication.avatarOptions);
			messageCommentMeViewHolder.toUserName.setText(postContent.getNickname());
			applyUserStatus(postContent.getUser_status(),
					messageCommentMeViewHolder.toUserTitle);
			String imgs = postContent.getPost_images();
			// A null image field is not equal to "", so it counts as having images and the fixed
			// marker is appended.
			if (!"".equals(imgs)) {
				SpannableStringBuilder sb2 = ActivityStack.highlightMentions(
						context, postContent.getPost_content() + "[图片]");
				messageCommentMeViewHolder.toUserContent.setText(sb2);
			} else {
				SpannableStringBuilder sb2 = ActivityStack.highlightMentions(
						context, postContent.getPost_content());
				messageCommentMeViewHolder.toUserContent.setText(sb2);
			}
		}
		// 该消息作者引用原帖数据
		if (postContent.getPost_id() == null) {
			// With no post id, the lower part shows the quoted reply instead, without an avatar.
			// The two checks are independent: if both ids are null, this block runs second,
			// overwrites the name, title and text set above, and hides the photo.
			messageCommentMeViewHolder.toUserPhoto.setVisibility(View.GONE);
			messageCommentMeViewHolder.toUserName.setText(reContent.getNickname());
			applyUserStatus(reContent.getUser_status(),
					messageCommentMeViewHolder.toUserTitle);
			SpannableStringBuilder sb2 = ActivityStack.highlightMentions(context,
					reContent.getReply_content());
			messageCommentMeViewHolder.toUserContent.setText(sb2);
		}
		// There is no fallback here: a null or empty reply create time makes Long.parseLong throw
		// NumberFormatException out of getView.
		long createTime = Long.parseLong(message.getTime());
		long replyCreateTime = Long
				.parseLong(replyContent.getCreate_time());
		String timeText = DateFormatter.getInstance().formatRelativeTime(
				createTime, replyCreateTime);
		messageCommentMeViewHolder.timeView.setText(timeText);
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
		// Row ids are positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageCommentMeViewHolder messageCommentMeViewHolder;
		// Child views are looked up only when a fresh row is inflated. The holder saved as the tag
		// serves every later reuse.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_message_comment_me, null);
			// 条目布局找控件
			messageCommentMeViewHolder = new MessageCommentMeViewHolder(this);
			// The comment-me layout is searched with the at-me view ids, so
			// item_message_comment_me has to declare those same ids. A missing id leaves the field
			// null.
			messageCommentMeViewHolder.mainLayout = convertView
					.findViewById(R.id.rl_item_message_at_me_main_layout);
			messageCommentMeViewHolder.userPhoto = (ImageView) convertView
					.findViewById(R.id.iv_item_message_at_me_user_photo);
			messageCommentMeViewHolder.userName = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_user_name);
			messageCommentMeViewHolder.userTitle = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_user_praise_title);
			messageCommentMeViewHolder.userContent = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_user_content);
			messageCommentMeViewHolder.toUserLayout = convertView
					.findViewById(R.id.ll_item_message_at_me_to_user_layout);
			messageCommentMeViewHolder.itemLayout = convertView
					.findViewById(R.id.ll_item_message_at_me_layout);
			messageCommentMeViewHolder.toUserPhoto = (ImageView) convertView
					.findViewById(R.id.iv_item_message_at_me_to_user_photo);
			messageCommentMeViewHolder.toUserName = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_to_user_name);
			messageCommentMeViewHolder.toUserTitle = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_to_user_praise_title);
			messageCommentMeViewHolder.toUserContent = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_to_user_content);
			messageCommentMeViewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_item_message_at_me_time);

			convertView.setTag(messageCommentMeViewHolder);
		} else {
			messageCommentMeViewHolder = (MessageCommentMeViewHolder) convertView
					.getTag();
		}
		// Both steps run on every call because a recycled row still carries the previous
		// position's listeners and content.
		bindActions(position, messageCommentMeViewHolder);
		bindItem(position, messageCommentMeViewHolder);
		return convertView;
	}
}
