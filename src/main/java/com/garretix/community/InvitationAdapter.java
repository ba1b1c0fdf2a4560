/*
 * Binds a list of InvitationInfo posts to community list rows and holds the state its click
 * listeners share: the list, the current popup window, the context and two optional callbacks.
 * getView inflates or recycles a row, caches its views in a ViewHolder and rebinds every listener
 * with the current position. It then fills the avatar, nickname, gender, user tag, text, thumbnail
 * grid, time, praise and reply counts and up to three reply previews. A long press calls
 * showPopupMenu, which stores the new PopupWindow so the copy and report listeners can dismiss it;
 * praise and report events reach the host only through callbacks that may stay null.
 */
package com.garretix.community;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.InvitationInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.DateFormatter;
import com.garretix.util.DensityUtil;
import com.garretix.util.GradientDrawableFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.garretix.widget.CategoryGridView;

public class InvitationAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; every listener reads items from it by row position at click
     * time.
     */
    List<InvitationInfo> invitations;
    /**
     * PraiseClickListener notifies this after each toggle when it is set; while null, a toggle
     * only changes the local item.
     */
    PraiseChangeListener praiseListener;
    /**
     * While this is null, ReportClickListener shows no confirmation dialog, so reporting needs it
     * set first.
     */
    ReportCallback reportListener;
    /**
     * Holds only the most recently shown popup, which each showPopupMenu call replaces;
     * CopyContentClickListener and ReportClickListener dismiss whichever popup is current. It
     * stays null until the first long press.
     */
    PopupWindow popupWindow;
    Context context;

    public InvitationAdapter(Context context, List<InvitationInfo> invitations) {
        this.invitations = invitations;
        this.context = context;
    }

    public void setPraiseListener(PraiseChangeListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setReportListener(ReportCallback reportListener) {
        this.reportListener = reportListener;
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
        // Ids are plain positions, so they do not stay stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated, each child is
        // looked up once and the holder is stored in the view's tag. Otherwise the holder is taken
        // back from that tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_community_listview_item, null);
            holder = new ViewHolder(this);
            holder.contentView = convertView.findViewById(R.id.ly_content);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_head);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.icon_gender);
            holder.nickname = (TextView) convertView.findViewById(R.id.txt_inviter_name);
            holder.userTypeTag = (TextView) convertView.findViewById(R.id.txt_user_type);
            holder.contentText = (TextView) convertView.findViewById(R.id.txt_content);
            holder.thumbnailGrid = (CategoryGridView) convertView.findViewById(R.id.img_gridview);
            holder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            holder.praiseButton = (Button) convertView.findViewById(R.id.btn_praise);
            holder.replyButton = (Button) convertView.findViewById(R.id.btn_reply);

            holder.repliesLayout = convertView.findViewById(R.id.replies_ly);
            holder.reply1Layout = convertView.findViewById(R.id.reply_first_ly);
            holder.reply1Text = (TextView) convertView.findViewById(R.id.reply_first_txt);
            holder.reply2Layout = convertView.findViewById(R.id.reply_two_ly);
            holder.reply2Text = (TextView) convertView.findViewById(R.id.reply_two_txt);
            holder.reply3Layout = convertView.findViewById(R.id.reply_third_ly);
            holder.reply3Text = (TextView) convertView.findViewById(R.id.reply_third_txt);
            holder.moreRepliesLayout = convertView.findViewById(R.id.reply_more_ly);
            // Each holder owns one thumbnail adapter that it keeps across recyclings;
            // bindThumbnails refills its URL list.
            holder.thumbnailAdapter = new ImageGridAdapter(context);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are recreated on every call, not just on inflation, because a recycled row now
        // shows a different position and the old listeners would act on the old item.
        bindClickListeners(position, holder);
        bindView(position, holder);
        return convertView;
    }

    /**
     * Both the row body and the reply button open the detail screen. A long press on the body or
     * on a thumbnail opens the same popup menu for this row.
     */
    private void bindClickListeners(int position, ViewHolder holder) {
        holder.avatar.setOnClickListener(new UserClickListener(this, invitations.get(position).getUid()));
        holder.praiseButton.setOnClickListener(new PraiseClickListener(this, holder, position));
        holder.contentView.setOnClickListener(new DetailClickListener(this, position));
        holder.contentView.setOnLongClickListener(new PopupLongClickListener(this, position));
        holder.thumbnailGrid.setOnItemClickListener(new ThumbnailClickListener(this, position));
        holder.replyButton.setOnClickListener(new DetailClickListener(this, position));
        holder.thumbnailGrid.setOnItemLongClickListener(new ThumbnailLongClickListener(this, position));
    }

    /**
     * Each step below either sets visibility both ways or resets it first, because a recycled
     * holder still carries the previous row's state.
     */
    private void bindView(int position, ViewHolder holder) {
        InvitationInfo info = invitations.get(position);

        // 头像
        String uid = info.getUid();
        // The avatar URL is built from the poster's uid and loaded through the shared ImageLoader
        // with the application's avatar options.
        String headImgUrl = ActivityStack.buildAvatarUrl(context, uid);
        ImageLoader.getInstance().displayImage(headImgUrl, holder.avatar, BaseApplication.avatarOptions);

        // 昵称
        holder.nickname.setText(info.getUser_nickname());

        // 性别图标
        String gender = info.getGender();
        // The icon is made visible before the checks. "0" hides it, "1" and "2" each pick an
        // image, and any other value leaves it visible with its current image.
        holder.genderIcon.setVisibility(View.VISIBLE);
        if ("0".equals(gender)) {
            holder.genderIcon.setVisibility(View.GONE);
        } else if ("1".equals(gender)) {
            holder.genderIcon.setImageResource(R.drawable.male_class);
        } else if ("2".equals(gender)) {
            holder.genderIcon.setImageResource(R.drawable.female_class);
        }

        // 用户类型标签
        bindUserType(info.getUser_type(), holder.userTypeTag);

        // 内容文本
        if (TextUtils.isEmpty(info.getContent())) {
            // Null or empty content hides the text view; otherwise ActivityStack.highlightMentions
            // styles the text before it is shown.
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = ActivityStack.highlightMentions(context, info.getContent());
            holder.contentText.setText(builder);
        }

        // 缩略图
        bindThumbnails(holder, info);

        // 时间
        long time = Long.parseLong(info.getTime());
        // Both fields must be numeric strings, because Long.parseLong throws NumberFormatException
        // on null or non-digits and that would fail the whole getView call.
        long createTime = Long.parseLong(info.getCreate_time());
        String timeText = DateFormatter.getInstance().formatRelativeTime(Long.valueOf(time), Long.valueOf(createTime));
        holder.timeText.setText(timeText);

        // 点赞状态
        Drawable drawable;
        if (info.isPraise_status()) {
            drawable = context.getResources().getDrawable(R.drawable.btn_praise_checked);
            // setCompoundDrawables uses each drawable's bounds as given, so each drawable is sized
            // to its minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseButton.setCompoundDrawables(drawable, null, null, null);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.btn_praise_unchecked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.praiseButton.setCompoundDrawables(drawable, null, null, null);
        }
        // Counts are shown as the strings received; for example, a praise value of "12" renders as
        // 赞(12).
        holder.praiseButton.setText("赞(" + info.getPraise() + ")");
        holder.replyButton.setText("评论(" + info.getReply() + ")");

        // 评论列表
        holder.repliesLayout.setVisibility(View.VISIBLE);
        // The section is shown first and hidden when the reply list is null; bindReplies also
        // hides it for sizes outside 1 to 3.
        if (info.getReplies() != null) {
            bindReplies(position, holder, info);
        } else {
            holder.repliesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Styles one reply line. The first nameLength characters get white (-1 is opaque white in
     * ARGB), bold (style 1) and 1.1x size. When contentEnd is non-zero, the range from nameLength
     * + 4 to contentEnd gets the same three spans. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private SpannableStringBuilder buildHighlightedText(String text, int nameLength, int contentEnd) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // 高亮用户名
        builder.setSpan(new ForegroundColorSpan(-1), 0, nameLength, 33);
        builder.setSpan(new StyleSpan(1), 0, nameLength, 33);
        builder.setSpan(new RelativeSizeSpan(1.1f), 0, nameLength, 33);

        // 高亮第二个用户名（如果存在）
        if (contentEnd != 0) {
            // For "Tom 回复  Amy: hi", nameLength is 3 and contentEnd is 3 + 5 + 3 = 11, so the
            // spans cover indices 7 to 11: the space before Amy plus Amy, stopping at the colon.
            builder.setSpan(new ForegroundColorSpan(-1), nameLength + 4, contentEnd, 33);
            builder.setSpan(new StyleSpan(1), nameLength + 4, contentEnd, 33);
            builder.setSpan(new RelativeSizeSpan(1.1f), nameLength + 4, contentEnd, 33);
        }

        // 高亮@提及
        Pattern mentionPattern = Pattern.compile("@[一-龥a-zA-Z0-9-_]{2,20} ");
        // A match is an @ followed by 2 to 20 characters from the bracketed class and then one
        // space. The space is part of the match, so a mention at the very end with no trailing
        // space gets no color. Each match gets the header_selected color.
        Matcher mentionMatcher = mentionPattern.matcher(text);
        while (mentionMatcher.find()) {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.header_selected)), mentionMatcher.start(), mentionMatcher.end(), 33);
        }

        return builder;
    }

    void showPopupMenu(View anchor, int position) {
        // Builds a fresh popup on each long press, with copy and report buttons bound to this
        // row's position, and shows it centred on the anchor's window. A width and height of -2
        // mean WRAP_CONTENT, and true makes the popup focusable.
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_community_delete_item, null);
        Button copyButton = (Button) popupView.findViewById(R.id.copy);
        Button reportButton = (Button) popupView.findViewById(R.id.menu_item_report);

        copyButton.setOnClickListener(new CopyContentClickListener(this, position));
        reportButton.setOnClickListener(new ReportClickListener(this, position));

        // The popup is stored in the field before it is shown, so the button listeners can dismiss
        // it later.
        popupWindow = new PopupWindow(popupView, -2, -2, true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible; it takes
        // the place of the BitmapDrawable background set just above.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * A null or empty thumbnail array hides the grid. One image uses a single column, exactly four
     * use two columns, and any other count uses three. Both multi-column cases get a width of a
     * third of the screen minus 72dp; for example, a 1080px screen at density 3 gives (1080 - 216)
     * / 3 = 288px.
     */
    private void bindThumbnails(ViewHolder holder, InvitationInfo info) {
        String[] thumbnails = info.getThumbnail();
        if (thumbnails != null) {
            if (thumbnails.length == 0) {
                holder.thumbnailGrid.setVisibility(View.GONE);
                return;
            }
            holder.thumbnailGrid.setVisibility(View.VISIBLE);
            if (thumbnails.length == 1) {
                holder.thumbnailGrid.setNumColumns(1);
                holder.thumbnailGrid.setColumnWidth(-2);
            } else if (thumbnails.length == 4) {
                holder.thumbnailGrid.setNumColumns(2);
                holder.thumbnailGrid.setColumnWidth((BaseApplication.screenWidth - DensityUtil.dpToPx(context, 72.0f)) / 3);
            } else {
                holder.thumbnailGrid.setNumColumns(3);
                holder.thumbnailGrid.setColumnWidth((BaseApplication.screenWidth - DensityUtil.dpToPx(context, 72.0f)) / 3);
            }

            if (thumbnails != null && holder.thumbnailAdapter != null) {
                // The holder's adapter is reused across rows, so its URL list is emptied before
                // the new thumbnails are appended. The adapter is then set on the grid again so
                // the grid reloads.
                if (holder.thumbnailAdapter.getImageUrls().size() > 0) {
                    holder.thumbnailAdapter.getImageUrls().clear();
                }
                holder.thumbnailAdapter.getImageUrls().addAll(Arrays.asList(thumbnails));
            }
            holder.thumbnailGrid.setAdapter(holder.thumbnailAdapter);
        } else {
            holder.thumbnailGrid.setVisibility(View.GONE);
        }
    }

    /**
     * A null userType hides the tag.
     */
    private void bindUserType(InvitationInfo.User_type userType, TextView userTypeTag) {
        // Hidden up front so a tag from an earlier row does not linger; it becomes visible only
        // when the title is non-empty.
        userTypeTag.setVisibility(View.GONE);
        if (userType != null) {
            if (TextUtils.isEmpty(userType.getTitle())) {
                userTypeTag.setVisibility(View.GONE);
            } else {
                // Tone must be hex digits without the leading #, because Color.parseColor throws
                // IllegalArgumentException otherwise. The same color also goes to
                // GradientDrawableFactory for the tag background.
                userTypeTag.setTextColor(Color.parseColor("#" + userType.getTone()));
                userTypeTag.setText(userType.getTitle());
                userTypeTag.setVisibility(View.VISIBLE);
                userTypeTag.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(1, 3, Color.parseColor("#" + userType.getTone()), context.getResources().getColor(R.color.transparent)));
            }
        }
    }

    /**
     * All three reply rows and the more-replies row are hidden first, and the switch then reveals
     * rows from the last index down. Sizes other than 1, 2 and 3, including 0 and any size above
     * 3, take the default branch and hide the whole replies area. Only a size of exactly 3 shows
     * the more-replies row.
     */
    private void bindReplies(int position, ViewHolder holder, InvitationInfo info) {
        holder.reply1Layout.setVisibility(View.GONE);
        holder.reply2Layout.setVisibility(View.GONE);
        holder.reply3Layout.setVisibility(View.GONE);
        holder.moreRepliesLayout.setVisibility(View.GONE);

        // 各分支依次向下执行，同时显示前面的回复
        switch (info.getReplies().size()) {
            case 3:
                holder.reply3Layout.setVisibility(View.VISIBLE);
                int nameLength3 = info.getReplies().get(2).getUser_nickname().length();
                // A reply_uid of "0" gives the form "name: content" with only the name styled. Any
                // other value gives "name 回复  target: content" with both names styled.
                if ("0".equals(info.getReplies().get(2).getReply_uid())) {
                    SpannableStringBuilder builder1 = buildHighlightedText(info.getReplies().get(2).getUser_nickname() + ": " + info.getReplies().get(2).getContent(), nameLength3, 0);
                    holder.reply3Text.setText(builder1);
                } else {
                    String replyNickname3 = info.getReplies().get(2).getReply_nickname();
                    // A null reply nickname counts as length 0 when computing where the second
                    // styled range ends.
                    if (replyNickname3 == null) {
                        replyNickname3 = "";
                    }
                    SpannableStringBuilder builder3 = buildHighlightedText(info.getReplies().get(2).getUser_nickname() + " 回复  " + info.getReplies().get(2).getReply_nickname() + ": " + info.getReplies().get(2).getContent(), nameLength3, nameLength3 + 5 + replyNickname3.length());
                    holder.reply3Text.setText(builder3);
                }

                holder.moreRepliesLayout.setVisibility(View.VISIBLE);
                // The more-replies row opens the same detail screen as the row body.
                holder.moreRepliesLayout.setOnClickListener(new DetailClickListener(this, position));

            case 2:
                holder.reply2Layout.setVisibility(View.VISIBLE);
                // Each reply's user nickname must be non-null, because length() is called on it
                // directly.
                int nameLength2 = info.getReplies().get(1).getUser_nickname().length();
                if ("0".equals(info.getReplies().get(1).getReply_uid())) {
                    SpannableStringBuilder builder1 = buildHighlightedText(info.getReplies().get(1).getUser_nickname() + ": " + info.getReplies().get(1).getContent(), nameLength2, 0);
                    holder.reply2Text.setText(builder1);
                } else {
                    String replyNickname2 = info.getReplies().get(1).getReply_nickname();
                    if (replyNickname2 == null) {
                        replyNickname2 = "";
                    }
                    SpannableStringBuilder builder2 = buildHighlightedText(info.getReplies().get(1).getUser_nickname() + " 回复  " + info.getReplies().get(1).getReply_nickname() + ": " + info.getReplies().get(1).getContent(), nameLength2, nameLength2 + 5 + replyNickname2.length());
                    holder.reply2Text.setText(builder2);
                }

            case 1:
                holder.reply1Layout.setVisibility(View.VISIBLE);
                int nameLength1 = info.getReplies().get(0).getUser_nickname().length();
                if ("0".equals(info.getReplies().get(0).getReply_uid())) {
                    SpannableStringBuilder builder1 = buildHighlightedText(info.getReplies().get(0).getUser_nickname() + ": " + info.getReplies().get(0).getContent(), nameLength1, 0);
                    holder.reply1Text.setText(builder1);
                } else {
                    String replyNickname1 = info.getReplies().get(0).getReply_nickname();
                    if (replyNickname1 == null) {
                        replyNickname1 = "";
                    }
                    SpannableStringBuilder builder2 = buildHighlightedText(info.getReplies().get(0).getUser_nickname() + " 回复  " + info.getReplies().get(0).getReply_nickname() + ": " + info.getReplies().get(0).getContent(), nameLength1, nameLength1 + 5 + replyNickname1.length());
                    holder.reply1Text.setText(builder2);
                }
                // This is the only break for sizes 1 to 3; it is reached after all lower rows have
                // been filled.
                break;

            default:
                holder.repliesLayout.setVisibility(View.GONE);
                break;
        }
    }
}
