/*
 * Shows a game's score, a rating bar and a list of user comment rows inside a scrollable
 * container. After the view exists, onActivityCreated registers two callbacks on the hosting
 * GameDetailsActivity. One delivers the score and comment list, which showScore and showItems
 * render; the other delivers a newly typed comment, which addCommentItem inserts at the top. Each
 * row is built from user_gift_review_item with a nickname, level tag, sex icon, avatar, time and
 * text. The inner scroll view is linked to an outer ScrollView only if one was set before
 * onCreateView.
 */
package com.garretix.gameDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.request.PreferenceStore;
import com.garretix.pojo.GamesInfo;
import com.garretix.util.ActivityStack;
import com.garretix.util.DateFormatter;
import com.garretix.util.DensityUtil;
import com.garretix.util.GradientDrawableFactory;
import com.garretix.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GameDetailFragment extends Fragment {

	private TextView scoreIntegerView;
	private TextView scoreDecimalView;
	private RatingBar ratingBar;
	private List<GameDetailInfo> items;
	private LinearLayout container;
	private LayoutInflater inflater;
	private MyInnerScrollView scrollView;
	private ScrollView parentScrollView;

	public static GameDetailFragment newInstance(String content) {
		GameDetailFragment fragment = new GameDetailFragment();

		Bundle args = new Bundle();
		args.putString("title", content);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Inflates one row for items[position], fills it and appends it to container. isLast picks a
	 * 60dp bottom margin for the final row and 2dp for the others. The row is inflated with a null
	 * parent, so its LayoutParams come only from lp below.
	 */
	@SuppressLint("InflateParams")
	private void addItemView(LayoutInflater inflater, int position,
			boolean isLast) {
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.user_gift_review_item, null);
		TextView name = (TextView) view.findViewById(R.id.user_nick_name);
		TextView tag = (TextView) view.findViewById(R.id.user_tag);
		ImageView icon = (ImageView) view.findViewById(R.id.user_icon);
		ImageView vIcon = (ImageView) view.findViewById(R.id.user_v_icon);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView content = (TextView) view.findViewById(R.id.content);

		// The row reads GameDetailInfo getters in these roles: getTitle is the sex code, getGameId
		// the nickname, getListener the level tag, getGameName the user id, getShortDescription
		// and getDescription the two time numbers, and getHtmlUrl the text.
		String sex = items.get(position).getTitle();

		// "1" shows the man icon, "2" the woman icon, and any other value, including null, hides
		// it. equals is called on the literal, so a null code does not throw.
		vIcon.setVisibility(View.VISIBLE);
		if ("1".equals(sex)) {
			vIcon.setImageResource(R.drawable.man_icon);
		} else if ("2".equals(sex)) {
			vIcon.setImageResource(R.drawable.woman_icon);
		} else {
			vIcon.setVisibility(View.GONE);
		}

		name.setText(items.get(position).getGameId());

		// 设置评论用户等级
		setTagStyle(items.get(position).getListener(), tag);

		final String fromId = items.get(position).getGameName();
		// The avatar URL is the base from UserPrefs.getAvatar followed by the path that
		// ActivityStack.formatAvatarPath builds from the user id.
		final String fromUrl = UserPrefs.getAvatar(getActivity())
				+ ActivityStack.formatAvatarPath(fromId);

		ImageLoader.getInstance().displayImage(fromUrl, icon, BaseApplication.avatarOptions);// 加载player图标

		// Both values must be decimal integer strings. Otherwise Long.parseLong throws
		// NumberFormatException, which aborts this row and the rest of the loop in showItems.
		long timestamp = Long.parseLong(items.get(position)
				.getShortDescription());
		long disTime = Long.parseLong(items.get(position).getDescription());
		time.setText(DateFormatter.getInstance().formatRelativeTime(timestamp,
				disTime));

		content.setText(items.get(position).getHtmlUrl());

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (isLast) {
			lp.setMargins(0, 0, 0, DensityUtil.dpToPx(getActivity(), 60));
		} else {
			lp.setMargins(0, 0, 0, DensityUtil.dpToPx(getActivity(), 2));
		}

		view.setLayoutParams(lp);
		container.addView(view);

		// 点击头像
		icon.setOnClickListener(new UserHomepageClickListener(this, fromId));
	}

	/**
	 * Must run before any show or add method, because those methods write into the views cached
	 * here.
	 */
	private void bindViews(View rootView) {
		scoreIntegerView = (TextView) rootView.findViewById(R.id.score_integer);
		scoreDecimalView = (TextView) rootView.findViewById(R.id.score_decimal);
		ratingBar = (RatingBar) rootView.findViewById(R.id.rating);
		container = (LinearLayout) rootView.findViewById(R.id.user_gift_review);
	}

	/**
	 * 设置用户等级标签样式
	 */
	private void setTagStyle(KeyValueHolder infoListener, TextView tag) {
		// A null holder leaves the tag as inflated, and an empty value hides it. Otherwise the key
		// is read as a hex colour without '#': key "ff6600" becomes "#ff6600". Color.parseColor
		// throws IllegalArgumentException on text it cannot parse.
		if (infoListener != null) {
			if (TextUtils.isEmpty(infoListener.getValue())) {
				tag.setVisibility(View.GONE);
			} else {
				tag.setTextColor(Color.parseColor("#" + infoListener.getKey()));
				tag.setText(infoListener.getValue());
				tag.setVisibility(View.VISIBLE);

				// The same parsed colour is passed to the background shape together with the white
				// colour resource, so the text and the shape share one colour.
				tag.setBackgroundDrawable(GradientDrawableFactory.createShapeDrawable(
						1, 3,
						Color.parseColor("#" + infoListener.getKey()),
						container.getResources().getColor(R.color.white)));
				tag.setTextColor(Color.parseColor("#" + infoListener.getKey()));
			}
		}
	}

	/**
	 * Adds the signed-in user's own comment as the first row, using profile data from UserPrefs
	 * and PreferenceStore instead of server data. Nothing happens while inflater is null, that is,
	 * before onCreateView has run with an attached activity.
	 */
	void addCommentItem(String commentContent) {
		if (inflater != null) {
			RelativeLayout view = (RelativeLayout) inflater.inflate(
					R.layout.user_gift_review_item, null);
			TextView name = (TextView) view.findViewById(R.id.user_nick_name);
			ImageView icon = (ImageView) view.findViewById(R.id.user_icon);
			ImageView vIcon = (ImageView) view.findViewById(R.id.user_v_icon);
			TextView tag = (TextView) view.findViewById(R.id.user_tag);
			TextView time = (TextView) view.findViewById(R.id.time);
			TextView content = (TextView) view.findViewById(R.id.content);

			// 设置用户昵称
			String nickName = UserPrefs.getNickName(getActivity());
			name.setText(nickName);

			final String fromId = UserPrefs.getUid(getActivity());

			// 设置性別
			String sex = UserPrefs.getUserSex(getActivity());

			vIcon.setVisibility(View.VISIBLE);
			if ("1".equals(sex)) {
				vIcon.setImageResource(R.drawable.man_icon);
			} else if ("2".equals(sex)) {
				vIcon.setImageResource(R.drawable.woman_icon);
			} else {
				vIcon.setVisibility(View.GONE);
			}

			// 加载头像，附加随机参数避免缓存
			final String fromUrl = UserPrefs.getAvatar(getActivity())
					+ ActivityStack.formatAvatarPath(fromId) + "?" + Math.random() * 1000;

			ImageLoader.getInstance().displayImage(fromUrl, icon, BaseApplication.avatarOptions);

			// 设置评论时间
			time.setText("刚刚");

			// 设置评论用户等级
			KeyValueHolder infListener = new KeyValueHolder();
			// The user type becomes the tag text and the user type colour becomes its hex key,
			// matching the key and value roles that setTagStyle reads.
			infListener.setValue(PreferenceStore.getInstance().getUserType(
					getActivity()));
			infListener.setKey(PreferenceStore.getInstance().getUserTypeColor(
					getActivity()));
			setTagStyle(infListener, tag);

			// 设置评论内容
			content.setText(commentContent);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// This bottom margin of 8 is in raw pixels, unlike the dp-converted margins in
			// addItemView.
			lp.setMargins(0, 0, 0, 8);
			view.setLayoutParams(lp);

			// Index 0 places the new comment above every row that showItems added.
			container.addView(view, 0);

			// 点击头像
			icon.setOnClickListener(new InvitationUserClickListener(this,
					fromId));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_players_comments,
				container, false);
		bindViews(rootView);
		// The inflater kept for later rows comes from the activity. If no activity is attached
		// here, it stays null and addCommentItem does nothing.
		if (getActivity() != null) {
			this.inflater = LayoutInflater.from(getActivity());
		}
		scrollView = (MyInnerScrollView) rootView
				.findViewById(R.id.user_assessment_sv);

		// Only a ScrollView set before this point reaches the inner scroll view; a later
		// setParentScrollView call only stores the field.
		if (parentScrollView != null) {
			scrollView.setParentScrollView(parentScrollView);
		}

		return rootView;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void setParentScrollView(ScrollView parentScrollView2) {
		this.parentScrollView = parentScrollView2;
	}

	/**
	 * Splits the score text into an integer part and a one-digit decimal part. "4.56" shows "4"
	 * and ".5" (truncated, not rounded). A one- or two-character score such as "9" or "10" gets
	 * ".0", and an empty score shows "5" and ".0". The score must be non-null, and a score longer
	 * than two characters needs a '.' with at least one digit after it.
	 */
	@SuppressLint("NewApi")
	protected void showScore(GamesInfo info) {
		if (info != null) {
			String score = info.getGame_score();
			if (score.length() > 2) {
				String[] scoreStrings = score.split("\\.");
				scoreIntegerView.setText(scoreStrings[0]);
				StringBuffer stringBuffer = new StringBuffer(scoreStrings[1]
						.toString().substring(0, 1));
				scoreDecimalView.setText("." + stringBuffer);
			} else if (score.length() > 0) {
				scoreIntegerView.setText(score);
				scoreDecimalView.setText(".0");
			} else {
				scoreIntegerView.setText("5");
				scoreDecimalView.setText(".0");
			}
			// The rating bar gets the full parsed value, such as 4.56, or 5 when the score is
			// empty. Float.parseFloat throws on non-numeric text.
			ratingBar.setRating(TextUtils.isEmpty(score) ? 5f : Float.parseFloat(score));
		}
	}

	/**
	 * Stores the list and appends one row per item in order, flagging only the last index. An
	 * empty list adds nothing, and a second call appends another set of rows after the first.
	 */
	protected void showItems(List<GameDetailInfo> result) {
		this.items = result;
		for (int i = 0; i < items.size(); i++) {
			if(i==(items.size()-1)){
				addItemView(inflater, i,true);
			}else{
				addItemView(inflater, i,false);
			}
			
		}
	}

	/**
	 * Registration happens here, after onCreateView, so results only arrive once container and
	 * inflater are set. The hosting activity must be a GameDetailsActivity, or the casts throw
	 * ClassCastException.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((GameDetailsActivity) getActivity())
				.setRelatedListener(new GameDetailCallback(this));
		((GameDetailsActivity) getActivity())
				.setCommentInputListener(new CommentCallback(this));
	}
}
