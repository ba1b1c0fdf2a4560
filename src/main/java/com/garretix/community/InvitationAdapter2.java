/*
 * Binds a list of community posts to recycled row views. Each row shows text with highlighted
 * mentions, a thumbnail grid, channel tags, a relative time, praise and comment counts, and up to
 * three reply previews. getView inflates a row once and caches its views in an
 * InvitationViewHolder. On every call it attaches fresh click listeners for the current position,
 * then rebinds the item. The listener classes read the package-private fields directly, so praise
 * changes land in the same list this adapter draws from.
 */
package com.garretix.community;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.InvitationInfo;
import com.garretix.pojo.InvitationInfo.Channels;
import com.garretix.util.DateFormatter;
import com.garretix.util.DensityUtil;
import com.garretix.util.ActivityStack;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.garretix.widget.CategoryGridView;

public class InvitationAdapter2 extends BaseAdapter {

	/**
	 * Read by the listener classes to load resources and start activities.
	 */
	Context context;
	/**
	 * Shared with the listener classes. PraiseClickListener2 edits praise fields on these objects
	 * in place.
	 */
	List<InvitationInfo> invitations;

	OnPraiseChangeListener praiseListener;
	OnReplyClickListener replyListener;

	/**
	 * Decides whether each row's reply button is visible.
	 */
	private boolean showReply;

	public InvitationAdapter2(Context context, List<InvitationInfo> invitations,
			boolean showReply) {
		this.context = context;
		this.invitations = invitations;
		this.showReply = showReply;
	}

	public void setReplyListener(OnReplyClickListener replyListener) {
		this.replyListener = replyListener;
	}

	public void setPraiseListener(OnPraiseChangeListener listener) {
		this.praiseListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvitationViewHolder holder;
		// Each newly inflated row gets its own ImageGridAdapter, which bindThumbnails refills on
		// later binds.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.invitation_item, null);
			holder = new InvitationViewHolder(this);
			holder.detailLayout = convertView.findViewById(R.id.detailLayout);
			holder.channelsLayout = (FlowLayout) convertView
					.findViewById(R.id.channelsLayout);
			holder.toggleChannelsButton = (Button) convertView
					.findViewById(R.id.toggle_channels_button);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.content_text);
			holder.thumbnailGrid = (CategoryGridView) convertView
					.findViewById(R.id.thumbnail_grid);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.time_text);
			holder.praiseButton = (Button) convertView
					.findViewById(R.id.praise_button);
			holder.commentButton = (Button) convertView
					.findViewById(R.id.comment_button);
			holder.replyButton = (TextView) convertView
					.findViewById(R.id.reply_button);
			holder.repliesLayout = convertView
					.findViewById(R.id.replies_layout);
			holder.reply1Layout = convertView.findViewById(R.id.reply1_layout);
			holder.reply1Text = (TextView) convertView
					.findViewById(R.id.reply1_text);
			holder.reply2Layout = convertView.findViewById(R.id.reply2_layout);
			holder.reply2Text = (TextView) convertView
					.findViewById(R.id.reply2_text);
			holder.reply3Layout = convertView.findViewById(R.id.reply3_layout);
			holder.reply3Text = (TextView) convertView
					.findViewById(R.id.reply3_text);
			holder.moreRepliesView = convertView
					.findViewById(R.id.more_replies_view);
			holder.thumbnailAdapter = new ImageGridAdapter(context);
			convertView.setTag(holder);
		} else {
			holder = (InvitationViewHolder) convertView.getTag();
		}
		// Listeners are replaced before binding so each one holds this position rather than the
		// recycled row's old one.
		bindClickListeners(position, holder);
		bindItem(position, holder);
		return convertView;
	}

	@Override
	public int getCount() {
		return invitations.size();
	}

	@Override
	public Object getItem(int position) {
		return invitations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void bindClickListeners(int position, InvitationViewHolder holder) {
		holder.praiseButton.setOnClickListener(new PraiseClickListener2(this,
				holder, position));
		holder.detailLayout.setOnClickListener(new DetailClickListener2(this,
				position));
		holder.commentButton.setOnClickListener(new DetailClickListener2(this,
				position));
		holder.thumbnailGrid.setOnItemClickListener(new ThumbnailClickListener2(
				this, position));
		holder.replyButton.setOnClickListener(new ReplyClickListener(this,
				position));
		holder.toggleChannelsButton
				.setOnClickListener(new ChannelsToggleListener(this, holder,
						position));
	}

	private void bindItem(int position, InvitationViewHolder holder) {
		InvitationInfo invitation = invitations.get(position);
		// Null or empty content hides the text view. Any other content is shown again, since a
		// recycled row may have hidden it.
		if (TextUtils.isEmpty(invitation.getContent())) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			SpannableStringBuilder builder = ActivityStack.highlightMentions(context,
					invitation.getContent());
			holder.contentText.setText(builder);
		}
		bindThumbnails(holder, invitation);
		bindChannels(holder, invitations.get(position).getChannels());

		// Relative time is measured against the time field of the list's first item, not the
		// device clock. Both strings must parse as longs, or parseLong throws. For example, if
		// item 0's time is "1000" and this post's create_time is "400", the formatter gets (1000,
		// 400).
		long currentTimestamp = Long.parseLong(invitations.get(0).getTime());
		long timestamp = Long.parseLong(invitation.getCreate_time());
		String strTime = DateFormatter.getInstance()
				.formatRelativeTime(currentTimestamp, timestamp);
		holder.timeText.setText(strTime);

		// setCompoundDrawables draws a drawable only within its bounds, so bounds are set from its
		// minimum size first.
		if (invitation.isPraise_status() == true) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.praise_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.praiseButton.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.thumbup);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.praiseButton.setCompoundDrawables(drawable, null, null, null);
		}
		holder.praiseButton.setText("赞(" + invitation.getPraise() + ")"); // 设置初始化赞的数量
		holder.commentButton.setText("评论(" + invitation.getReply() + ")");

		// The reply button is set in both branches so a recycled row never keeps the other state.
		if (showReply == true) {
			holder.replyButton.setVisibility(View.VISIBLE);
		} else {
			holder.replyButton.setVisibility(View.GONE);
		}
		// Shown here first, then hidden by bindReplies when the reply count is outside 1..3. If
		// replies is null, the layout is hidden.
		holder.repliesLayout.setVisibility(View.VISIBLE);
		if (invitation.getReplies() != null) {
			bindReplies(position, holder, invitation);
		} else {
			holder.repliesLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * All three reply slots and the more-replies link are hidden first, so nothing from a previous
	 * item survives. The switch has no break until case 1, so it falls through. A size of 3 shows
	 * slots 3, 2 and 1, a size of 2 shows slots 2 and 1, and a size of 1 shows slot 1. Any other
	 * size, including 0 or more than 3, hides the whole replies layout.
	 */
	private void bindReplies(int position, InvitationViewHolder holder,
			InvitationInfo invitation) {
		holder.reply1Layout.setVisibility(View.GONE);
		holder.reply2Layout.setVisibility(View.GONE);
		holder.reply3Layout.setVisibility(View.GONE);
		holder.moreRepliesView.setVisibility(View.GONE);
		switch (invitation.getReplies().size()) {
		case 3:
			holder.reply3Layout.setVisibility(View.VISIBLE);
			// The sender nickname's length is where the first styled span ends.
			int length3 = invitation.getReplies().get(2).getUser_nickname()
					.length();
			// With reply_uid "0", the text is "nickname: content" and only the nickname is styled.
			// Otherwise it is "nickname 回复  target: content" and both names are styled.
			if ("0".equals(invitation.getReplies().get(2).getReply_uid())) {
				String text3 = invitation.getReplies().get(2).getUser_nickname()
						+ ": "
						+ invitation.getReplies().get(2).getContent();
				SpannableStringBuilder replyBuilder3 = buildStyledText(text3,
						length3, 0);
				holder.reply3Text.setText(replyBuilder3);
			} else {
				String name3 = invitation.getReplies().get(2)
						.getReply_nickname();
				// A null target name counts as zero length when the span end is computed.
				if (name3 == null) {
					name3 = "";
				}
				String text3 = invitation.getReplies().get(2).getUser_nickname()
						+ " 回复  "
						+ invitation.getReplies().get(2).getReply_nickname()
						+ ": " + invitation.getReplies().get(2).getContent();
				// The second span runs from length3 + 4 to length3 + name3.length() + 5. Take
				// sender "Ann" and target "Bo": the text is "Ann 回复  Bo: hi", and the span covers
				// indexes 7 to 9, which are the space before "Bo" and "Bo" itself, ending before
				// the colon.
				SpannableStringBuilder replyBuilder3 = buildStyledText(text3,
						length3, length3 + name3.length() + 5);
				holder.reply3Text.setText(replyBuilder3);
			}
			// The more-replies link appears only when there are exactly three replies, and it
			// opens the detail screen.
			holder.moreRepliesView.setVisibility(View.VISIBLE);
			holder.moreRepliesView
					.setOnClickListener(new DetailClickListener2(this, position));
		// Reached by fall-through from case 3 as well as directly.
		case 2:
			holder.reply2Layout.setVisibility(View.VISIBLE);
			int length2 = invitation.getReplies().get(1).getUser_nickname()
					.length();
			if ("0".equals(invitation.getReplies().get(1).getReply_uid())) {
				String text2 = invitation.getReplies().get(1).getUser_nickname()
						+ ": "
						+ invitation.getReplies().get(1).getContent();
				SpannableStringBuilder replyBuilder2 = buildStyledText(text2,
						length2, 0);
				holder.reply2Text.setText(replyBuilder2);
			} else {
				String name2 = invitation.getReplies().get(1)
						.getReply_nickname();
				if (name2 == null) {
					name2 = "";
				}
				String text2 = invitation.getReplies().get(1).getUser_nickname()
						+ " 回复  "
						+ invitation.getReplies().get(1).getReply_nickname()
						+ ": " + invitation.getReplies().get(1).getContent();
				SpannableStringBuilder replyBuilder2 = buildStyledText(text2,
						length2, length2 + name2.length() + 5);
				holder.reply2Text.setText(replyBuilder2);
			}

		case 1:
			holder.reply1Layout.setVisibility(View.VISIBLE);
			int length1 = invitation.getReplies().get(0).getUser_nickname()
					.length();
			if ("0".equals(invitation.getReplies().get(0).getReply_uid())) {
				String text1 = invitation.getReplies().get(0).getUser_nickname()
						+ ": "
						+ invitation.getReplies().get(0).getContent();
				SpannableStringBuilder replyBuilder1 = buildStyledText(text1,
						length1, 0);
				holder.reply1Text.setText(replyBuilder1);
			} else {
				String name1 = invitation.getReplies().get(0)
						.getReply_nickname();
				if (name1 == null) {
					name1 = "";
				}
				String text1 = invitation.getReplies().get(0).getUser_nickname()
						+ " 回复  "
						+ invitation.getReplies().get(0).getReply_nickname()
						+ ": " + invitation.getReplies().get(0).getContent();
				SpannableStringBuilder replyBuilder1 = buildStyledText(text1,
						length1, length1 + name1.length() + 5);
				holder.reply1Text.setText(replyBuilder1);
			}
			break;
		// Zero replies or more than three hide the whole block.
		default:
			holder.repliesLayout.setVisibility(View.GONE);
			break;
		}

	}

	private void bindThumbnails(InvitationViewHolder holder,
			InvitationInfo invitation) {
		// A null or empty thumbnail array hides the grid.
		String[] thumbnail = invitation.getThumbnail();
		if (thumbnail != null) {
			if (thumbnail.length == 0) {
				holder.thumbnailGrid.setVisibility(View.GONE);
			} else {
				holder.thumbnailGrid.setVisibility(View.VISIBLE);
				// With one image, the grid has one column of screenWidth + 2. With four images, it
				// has two columns. Any other count gets three columns. With two or three columns,
				// each column is (screenWidth - 72dp in pixels) / 3; for example, with screenWidth
				// 1080 and 72dp equal to 216px, that is 288px.
				if (thumbnail.length == 1) { // 一个单独设置宽度，其余都是三列
					holder.thumbnailGrid.setNumColumns(1);
					holder.thumbnailGrid
							.setColumnWidth(BaseApplication.screenWidth + 2);
				} else if (thumbnail.length == 4) { // 四个的单独设置成两列
					holder.thumbnailGrid.setNumColumns(2);
					holder.thumbnailGrid
							.setColumnWidth((BaseApplication.screenWidth - DensityUtil
									.dpToPx(context, 72.0F)) / 3);
				} else {
					holder.thumbnailGrid.setNumColumns(3);
					holder.thumbnailGrid
							.setColumnWidth((BaseApplication.screenWidth - DensityUtil
									.dpToPx(context, 72.0F)) / 3);
				}
				// The row's own adapter list is emptied and refilled in place. Setting the same
				// adapter again makes the grid reload from it.
				if (thumbnail != null && holder.thumbnailAdapter != null) {
					if (holder.thumbnailAdapter.getImageUrls().size() > 0) {
						holder.thumbnailAdapter.getImageUrls().clear();
					}
					holder.thumbnailAdapter.getImageUrls().addAll(
							Arrays.asList(thumbnail));
				}
				holder.thumbnailGrid.setAdapter(holder.thumbnailAdapter);
			}
		} else {
			holder.thumbnailGrid.setVisibility(View.GONE);
		}

	}

	/**
	 * Rebuilds the channel tag views each bind. A null list clears the previous row's tags.
	 */
	private void bindChannels(InvitationViewHolder holder,
			List<Channels> list) {
		if (list != null) {

			// One layout params object is reused for every tag. Its margins are in pixels.
			ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = 10;
			layoutParams.topMargin = 2;
			layoutParams.bottomMargin = 2;
			holder.channelsLayout.removeAllViews();

			// If a tag throws, for example when Color.parseColor rejects a bad color string, the
			// loop stops. Tags already added stay, and the remaining ones are skipped.
			try {
				for (int i = 0; i < list.size(); i++) {
					TextView channelTextView = new TextView(context);
					channelTextView.setText(list.get(i).getTitle());
					// A channel with no color uses a fixed default color.
					if (list.get(i).getColor() == null) {
						channelTextView.setTextColor(Color.parseColor("#ABCDEF"));
					} else {
						channelTextView.setTextColor(Color.parseColor(list.get(i).getColor()));
					}
					// setTextSize without a unit is in scaled pixels.
					channelTextView.setTextSize(14);
					holder.channelsLayout.addView(channelTextView,layoutParams);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			holder.channelsLayout.removeAllViews();
		}
	}

	/**
	 * length2 is where the sender nickname ends, and length3 is where the target name span ends,
	 * or 0 when there is none. The first length2 characters become white, bold and 1.1 times the
	 * size. A nonzero length3 styles the range from length2 + 4 to length3 the same way.
	 */
	private SpannableStringBuilder buildStyledText(String s, int length2,
			int length3) {
		SpannableStringBuilder replyBuilder = new SpannableStringBuilder(s);
		replyBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, length2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		replyBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, length2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		replyBuilder.setSpan(new RelativeSizeSpan(1.1f), 0, length2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (length3 != 0) {
			replyBuilder.setSpan(new ForegroundColorSpan(Color.WHITE),
					length2 + 4, length3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			replyBuilder.setSpan(new StyleSpan(Typeface.BOLD), length2 + 4,
					length3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			replyBuilder.setSpan(new RelativeSizeSpan(1.1f), length2 + 4,
					length3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Every mention turns orange: an @, then 2 to 20 name characters, then a space. For
		// example, in "@Bob hi" the range "@Bob " matches.
		Matcher matcher = Pattern.compile("@[\u4e00-\u9fa5a-zA-Z0-9-_]{2,20} ")
				.matcher(s);
		while (matcher.find()) {
			replyBuilder.setSpan(new ForegroundColorSpan(context.getResources()
					.getColor(R.color.text_orange)), matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return replyBuilder;
	}

}
