/*
 * Renders reply records as rows with a nickname, an optional title badge, an avatar, a relative
 * time and the content. getView inflates a row once and caches its child views in a
 * ReplyViewHolder, then bindView fills them from the reply at that position. A reply whose
 * reply_uid is "0" shows its content with mentions highlighted by ActivityStack. Any other reply
 * is prefixed with the replied-to nickname, which buildReplyText styles; that method also colors
 * mentions green. Tapping the avatar opens the poster's homepage through ReplyUserClickListener,
 * which reads replies and context directly.
 */
package com.garretix.community;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.InvitationReplyInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.DateFormatter;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvitationReplyAdapter extends BaseAdapter {

	Context context;

	/**
	 * The adapter holds this list without copying it, so changes made by the caller appear after a
	 * notify.
	 */
	List<InvitationReplyInfo> replies;

	public InvitationReplyAdapter(Context context,
			List<InvitationReplyInfo> replies) {
		this.replies = replies;
		this.context = context;
	}

	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder = null;
		if (convertView == null) {
			holder = new ReplyViewHolder(this);
			convertView = View.inflate(context,
					R.layout.activity_community_invitation_reply, null);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.nickname);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.user_title);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.default_user);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.create_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);

			// Storing the holder as the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		bindView(position, holder);

		return convertView;
	}

	private void bindView(int position, ReplyViewHolder holder) {
		InvitationReplyInfo reply = replies.get(position);

		holder.nicknameView.setText(reply.getUser_nickname());

		setUserTitle(reply.getUser_type(), holder.titleView);
		String avatarUrl = new StringBuilder(String.valueOf(UserPrefs.getAvatar(context))).append(
				ActivityStack.formatAvatarPath(reply.getUid())).toString();
		ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarView,
				BaseApplication.avatarOptions);
		// Both timestamps must be numeric strings. A null or non-numeric value throws
		// NumberFormatException and the row is not bound.
		long now = Long.parseLong(reply.getNow_time());
		long then = Long.parseLong(reply.getCreate_time());

		DateFormatter.getInstance();
		String dateTime = DateFormatter.formatRelativeTime(now, then);

		holder.timeView.setText(dateTime);
		if ("0".equals(reply.getReply_uid())) {
			String content = reply.getContent();
			SpannableStringBuilder s = ActivityStack.highlightMentions(context, content);
			holder.contentView.setText(s);
		} else {
			String replyUser = reply.getReply_nickname();
			// Replacing null with "" keeps both the text and the highlight end offset valid.
			if (replyUser == null) {
				replyUser = "";
			}
			String str = "回复  " + replyUser + ":" + reply.getContent();
			// The prefix is four characters (two characters and two spaces), so the nickname
			// starts at index 4. Worked example: nickname "Tom" gives highlightEnd 3 + 4 = 7,
			// which covers exactly "Tom".
			SpannableStringBuilder builder = buildReplyText(str,
					replyUser.length() + 4);
			holder.contentView.setText(builder);
		}

		// A new listener is attached on every bind so that it carries this row's current position.
		holder.avatarView.setOnClickListener(new ReplyUserClickListener(this,
				position));
	}

	// highlightEnd is the end index of the replied user's nickname, which starts at index 4
	private SpannableStringBuilder buildReplyText(String text, int highlightEnd) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		builder.setSpan(new ForegroundColorSpan(Color.WHITE), 4,
				highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setSpan(new StyleSpan(Typeface.BOLD), 4, highlightEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setSpan(new RelativeSizeSpan(1.1f), 4, highlightEnd,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Each "@" followed by 2 to 20 characters from the class and then a space is colored
		// green. Because the space is part of the match, a mention at the very end of the text is
		// not matched.
		Pattern reg = Pattern.compile("@[\u4e00-\u9fa5a-zA-Z0-9-_]{2,20} ");
		Matcher matcher = reg.matcher(text);
		while (matcher.find()) {
			builder.setSpan(new ForegroundColorSpan(Color.GREEN),
					matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}

	/**
	 * Each branch sets the visibility explicitly, so a recycled row that showed a badge does not
	 * keep it for a reply that has no title.
	 */
	private void setUserTitle(InvitationReplyInfo.User_type type,
			TextView titleView) {
		// A null type hides the title view.
		if (type != null) {
			if (TextUtils.isEmpty(type.getTitle())) {
				titleView.setVisibility(View.GONE);
			} else {
				// The tone is a hex color without "#". Color.parseColor throws
				// IllegalArgumentException if the resulting string is not a valid color.
				titleView.setTextColor(Color.parseColor("#" + type.getTone()));
				titleView.setText(type.getTitle());
				titleView.setVisibility(View.VISIBLE);
				GradientDrawable gradientDrawable = GradientDrawableFactory
						.createShapeDrawable(
								1,
								3,
								Color.parseColor("#" + type.getTone()),
								context.getResources().getColor(
										R.color.garretix_transparent_color));
				titleView.setBackgroundDrawable(gradientDrawable);
			}
		} else {
			titleView.setVisibility(View.GONE);
		}
	}
}
